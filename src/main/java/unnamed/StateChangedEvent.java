/*
 * A DownloadEvent whose getState always reports NOT_DOWNLOADED, carrying only its label.
 */
package unnamed;

public final class StateChangedEvent extends DownloadEvent
{
    public StateChangedEvent(String label)
    {
        super(label);
    }

    public final DownloadState getState()
    {
        return DownloadState.NOT_DOWNLOADED;
    }
}
