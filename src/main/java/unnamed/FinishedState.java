package unnamed;

final class FinishedState extends DownloadState {
	FinishedState(int code, String label) {
		// Passes code 4 whatever code argument is given; only the label is used.
		super(4, label);
	}

}
