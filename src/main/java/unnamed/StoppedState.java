package unnamed;

final class StoppedState extends DownloadState {
	StoppedState(int code, String label) {
		// Passes code 3 whatever code argument is given; only the label is used.
		super(3, label);
	}

}
