/*
 * The DownloadState subclass behind DownloadState.RETRY_AFTER_ERROR, adding no behaviour of its
 * own.
 */
package unnamed;

final class RetryState extends DownloadState{

	RetryState(int code, String label) {
		super(code, label);
	}

}
