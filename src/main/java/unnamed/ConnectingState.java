/*
 * The DownloadState subclass behind DownloadState.CONNECTING; it only passes code and label up.
 */
package unnamed;

final class ConnectingState extends DownloadState {
	ConnectingState(int code, String label) {
		super(code, label);
	}

}
