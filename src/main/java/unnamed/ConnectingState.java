package unnamed;

final class ConnectingState extends DownloadState {
	ConnectingState(int code, String label) {
		// Passes code 20 whatever code argument is given; only the label is used.
		super(20, label);
	}

}
