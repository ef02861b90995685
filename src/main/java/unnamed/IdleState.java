/*
 * The DownloadState subclass behind DownloadState.NOT_DOWNLOADED, adding no behaviour of its own.
 */
package unnamed;

final class IdleState extends DownloadState {
	IdleState(int code, String label) {
		super(code, label);
	}

}
