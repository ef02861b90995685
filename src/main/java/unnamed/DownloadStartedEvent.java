/*
 * A DownloadEvent whose getState always answers DOWNLOADING, carrying only its label.
 */
package unnamed;

public final class DownloadStartedEvent extends DownloadEvent
{
    public DownloadStartedEvent(String s)
    {
        super(s);
    }

    public final DownloadState getState()
    {
        return DownloadState.DOWNLOADING;
    }
}
