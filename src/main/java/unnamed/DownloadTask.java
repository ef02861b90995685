/*
 * Runs one data package download on a TaskThread worker. It waits until startDownloadThread has
 * registered the DownloadHandle, then opens the HTTP stream and passes it with a DownloadCallback
 * and the CancelToken to ItemStore.downloadFile, which writes under serverId. Network
 * interruptions and other I/O errors are handed to retryLater after a platform timeout. A full
 * record store goes to the current screen, and any other exception is rethrown.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.rms.RecordStoreFullException;

final class DownloadTask implements Executable {

    private final DownloadingItem item;

    private final String packageId;

    private final String url;

    private final String serverId;

    private final CancelToken control;

    private final int retryCount;

    private DataPackageDownloader downloader;

    DownloadTask(DataPackageDownloader downloader, String packageId, String url,
            DownloadingItem item, String serverId, CancelToken control,
            int retryCount) {

        this.downloader = downloader;
        this.packageId = packageId;
        this.url = url;
        this.item = item;
        this.serverId = serverId;
        this.control = control;
        this.retryCount = retryCount;
    }

    public void execute() throws Exception {
        // is called in a separate thread
        try {

            Object obj;
            // wait until the download handle has been registered
            while (true) {
                obj = DataPackageDownloader.getDownloadingTable().get(packageId);
                if (obj instanceof DownloadHandle) {
                    break;
                }
                DataPackageDownloader.sleepMillis(0);
            }

            HttpClient httpRequester = ServiceHolder.getInstance()
                    .getHttpClient();
            HttpInputStream his = httpRequester.openConnection(url);

            DownloadCallback callback = new DownloadCallback(item, his);

            ItemStore.downloadFile(serverId, his, callback, control);

        } catch (NetworkInterruptedException e) {
            if (Log.isDebugEnabled()) {
                Log.log(e);
            }
            long delay = Platform.getInstance().getInfo()
                    .getLongTimeoutMillis();
            // retryLater restarts while the new count is below 5. From a first attempt at 0,
            // failures give counts 1 to 4, which restart, and the fifth failure gives 5, which
            // dispatches DownloadAbortEvent.
            DataPackageDownloader.retryLater(this.downloader, packageId, delay, retryCount + 1);

        } catch (RecordStoreFullException e) {
            e.printStackTrace();
            // No retry is scheduled for a full record store.
            MainScreen.getCurrent().handleError(e);

        } catch (IOException e) {
            if (Log.isDebugEnabled()) {
                Log.log(e);
            }

            // Other I/O errors wait the ordinary timeout instead of the long one used for
            // interruptions.
            long delay = Platform.getInstance().getInfo().getTimeoutMillis();

            DataPackageDownloader.retryLater(this.downloader, packageId, delay,
                    retryCount + 1);

        } catch (Exception e) {
            if (Log.isDebugEnabled()) {
                Log.warn("\u610f\u6599\u4e4b\u5916\u7684\u5f02\u5e38");
                Log.log(e);
            }
            throw e;
        }

    }

}
