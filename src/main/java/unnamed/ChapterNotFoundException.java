/*
 * A DownloadException subtype with no state of its own and only a no-argument constructor.
 */
package unnamed;

public final class ChapterNotFoundException extends DownloadException
{
    public ChapterNotFoundException()
    {
    }
}
