/*
 * Declares the download operations on data packages addressed by a string id: start, pause,
 * resume, delete one or all downloaded or downloading packages, and look up a package's
 * DownloadState and key; download may throw DownloadCompleteException.
 */
package unnamed;

public interface DataPackageManager
{
    public abstract void download(String id) throws DownloadCompleteException;

    public abstract void deleteDownloading(String id);

    public abstract void pauseDownload(String id);

    public abstract void resumeDownload(String id);

    public abstract void deleteAllDownloaded();

    public abstract void deleteDownloaded(String id);

    public abstract void deleteAllDownloading();

    public abstract DownloadState getDownloadState(String id);

    public abstract String getPackageKey(String id);
}
