package unnamed;

final class IdleState extends DownloadState {
	IdleState(int code, String label) {
		// Passes code 1 whatever code argument is given; only the label is used.
		super(1, label);
	}

}
