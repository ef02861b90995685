/*
 * A DownloadEvent in the DOWNLOADING state that also carries a count of bytes done, fixed when
 * built.
 */
package unnamed;

public final class ProgressEvent extends DownloadEvent {
	private long bytesDone;

	public ProgressEvent(String label, long bytesDone) {
		super(label);
		this.bytesDone = bytesDone;
	}

	public final long getBytesDone() {
		return bytesDone;
	}

	public final DownloadState getState() {
		return DownloadState.DOWNLOADING;
	}
}
