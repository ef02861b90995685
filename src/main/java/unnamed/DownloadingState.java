/*
 * The DownloadState subclass behind DownloadState.DOWNLOADING, adding no behaviour of its own.
 */
package unnamed;

final class DownloadingState extends DownloadState {
	DownloadingState(int code, String label) {
		super(code, label);
	}

}
