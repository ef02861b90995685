/*
 * The DownloadState subclass behind DownloadState.STOPPED, adding no behaviour of its own.
 */
package unnamed;

final class StoppedState extends DownloadState {
	StoppedState(int code, String label) {
		super(code, label);
	}

}
