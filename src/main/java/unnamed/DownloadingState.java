package unnamed;

final class DownloadingState extends DownloadState {
	DownloadingState(int code, String label) {
		// Passes code 2 whatever code argument is given; only the label is used.
		super(2, label);
	}

}
