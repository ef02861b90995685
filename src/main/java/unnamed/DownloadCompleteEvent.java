/*
 * A DownloadEvent that always reports FINISHED; the no-argument constructor gives it an empty
 * label.
 */
package unnamed;

public final class DownloadCompleteEvent extends DownloadEvent
{
    public DownloadCompleteEvent()
    {
        super("");
    }

    public DownloadCompleteEvent(String label)
    {
        super(label);
    }

    public final DownloadState getState()
    {
        return DownloadState.FINISHED;
    }
}
