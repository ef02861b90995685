/*
 * A DownloadEvent whose state is always RETRY_AFTER_ERROR, built from a label and an exception.
 */
package unnamed;

public final class DownloadErrorEvent extends DownloadEvent
{
    public DownloadErrorEvent(String label, Exception error)
    {
        super(label);
    }

    public final DownloadState getState()
    {
        return DownloadState.RETRY_AFTER_ERROR;
    }
}
