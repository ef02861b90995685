/*
 * A DownloadEvent that always reports the STOPPED state for its label.
 */
package unnamed;

public final class DownloadAbortEvent extends DownloadEvent
{
    public DownloadAbortEvent(String label)
    {
        super(label);
    }

    public final DownloadState getState()
    {
        return DownloadState.STOPPED;
    }
}
