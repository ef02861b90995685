package unnamed;

/**
 * Base for events that each map to one fixed DownloadState via getState.
 */
public abstract class DownloadException2 extends Event
{
    public abstract DownloadState getState();

    public DownloadException2(String label)
    {
        super(label);
    }
}
