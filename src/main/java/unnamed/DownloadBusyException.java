/*
 * A DownloadException subtype with no state and only a no-argument constructor.
 */
package unnamed;

public final class DownloadBusyException extends DownloadException
{
    public DownloadBusyException()
    {
    }
}
