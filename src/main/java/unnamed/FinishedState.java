/*
 * The DownloadState subclass behind DownloadState.FINISHED, adding no behaviour of its own.
 */
package unnamed;

final class FinishedState extends DownloadState {
	FinishedState(int code, String label) {
		super(code, label);
	}

}
