/*
 * A labelled DownloadEvent whose state is always CONNECTING.
 */
package unnamed;

public final class DownloadRequestEvent extends DownloadEvent {
	public DownloadRequestEvent(String label) {
		super(label);
	}

	public final DownloadState getState() {
		return DownloadState.CONNECTING;
	}

}
