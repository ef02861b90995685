/*
 * Base for labelled events, each of which reports a DownloadState through getState.
 */
package unnamed;

public abstract class DownloadEvent extends Event
{
    public abstract DownloadState getState();

    public DownloadEvent(String label)
    {
        super(label);
    }
}
