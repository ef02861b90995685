/*
 * Receives the callbacks of one download, as passed to ItemStore.downloadFile, and keeps the
 * stored DownloadingItem and the EventBus in step with it. onProgress stores the byte count and
 * dispatches a ProgressEvent. onPause and onError save the count and close the stream before
 * dispatching an abort or error event. onComplete replaces the downloading record with a
 * DownloadedItem. All three ending callbacks go through closeStream, which also drops the item's
 * DownloadHandle from DataPackageDownloader's table, so getDownloadState then reports STOPPED or
 * FINISHED instead of DOWNLOADING.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.rms.RecordStoreFullException;

final class DownloadCallback implements DownloadListener {

    private DownloadingItem item;

    private HttpInputStream his;

    public DownloadCallback(DownloadingItem downloadingItem,
            HttpInputStream his) {

        this.item = downloadingItem;
        this.his = his;
    }

    public void onStart() {
        EventBus.getInstance().dispatch(new DownloadStartedEvent(item.getId()));
    }

    public void onProgress(long downloadedBytes) {
        // The stored byte count is the offset that startDownloadItem sends as the start parameter
        // when the download resumes.
        item.setDownloadedBytes(downloadedBytes);
        try {
            ItemStore.updateRecord(item);

        } catch (RecordNotFoundException e) {
            // If the record is gone, for example after deleteDownloading, the failure is only
            // logged and the ProgressEvent is still dispatched.
            Log.log(e);
        }

        EventBus.getInstance().dispatch(
                new ProgressEvent(item.getId(), downloadedBytes));
    }

    public void onPause(long downloadedBytes) {
        saveProgress(downloadedBytes);
        EventBus.getInstance().dispatch(new DownloadAbortEvent(item.getId()));
    }

    public void onComplete(long downloadedBytes) {
        closeStream();

        // The DownloadingItem record is removed before its DownloadedItem copy is saved.
        ItemStore.delete(item);

        // store as a downloaded item
        DownloadItem di = new DownloadedItem(item);
        if (downloadedBytes != di.getSize()) {
            Log.log(new RuntimeException("\u5b9e\u9645\u63a5\u6536\u7684\u5b57\u8282\u6570{" + downloadedBytes
                    + "}\uff0c" + "\u4e0e\u9884\u8ba1\u7684\u4e0d\u7b26{" + di.getSize() + "}"));
        }
        // The stored size is the byte count actually received; a mismatch with the expected size
        // is only logged.
        di.setSize(downloadedBytes);

        try {
            ItemStore.save(di);
        } catch (RecordStoreFullException e) {
            e.printStackTrace();
            MainScreen.getCurrent().handleError(e);
            // The downloading record is already deleted at this point, so a full store leaves
            // neither record and no DownloadCompleteEvent is sent.
            return;
        }

        MainScreen.getCurrent().setSubtitle("\u4e0b\u8f7d " + item.getName() + " \u5b8c\u6bd5");
        EventBus.getInstance().dispatch(
                new DownloadCompleteEvent(item.getId()));

    }

    public void onError(Exception e, long downloadedBytes) {
        saveProgress(downloadedBytes);
        MainScreen.getCurrent().setSubtitle(
                "\u4e0b\u8f7d" + item.getName() + "\u51fa\u9519\uff0c\u7a0d\u540e\u91cd\u8bd5");

        EventBus.getInstance().dispatch(
                new DownloadErrorEvent(item.getId(), e));

    }

    private void saveProgress(long downloadedBytes) {
        closeStream();
        try {
            item.setDownloadedBytes(downloadedBytes);
            ItemStore.updateRecord(item);

        } catch (RecordNotFoundException e) {
            Log.log(e);
        }
    }

    private void closeStream() {
        if (his != null) {
            try {
                his.close();
            } catch (IOException ioe) {
                // ignore
            }
        }
        DataPackageDownloader.removeDownloading(item.getId());
    }

}
