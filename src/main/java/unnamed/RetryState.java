package unnamed;

final class RetryState extends DownloadState{

	RetryState(int code, String label) {
		// Passes code 5 whatever code argument is given; only the label is used.
		super(5, label);
	}

}
