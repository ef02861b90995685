/*
 * A DownloadException subtype with no fields, built only through its no-argument constructor.
 */
package unnamed;

public final class AlreadyDownloadingException extends DownloadException
{
    public AlreadyDownloadingException()
    {
    }
}
