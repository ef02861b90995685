package unnamed;

import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.rms.RecordStoreFullException;

/**
 * A downloader that supports resumable downloads.
 * 
 * <p>
 * This downloader is able to download from where it stopped beforehand.
 * </p>
 * 
 */
public final class DataPackageDownloader implements DataPackageManager {
    /**
     * Maps package id to the DownloadHandle of its running task; static, so all instances share
     * it, and DownloadTask polls it from its own thread.
     */
    private static Hashtable downloadingTasks = new Hashtable();

    /**
     * 删除所有已下载的包。
     */
    public void deleteAllDownloaded() {
        Vector items;
        // A null result means nothing is stored, so there is nothing to delete.
        items = ItemStore.list(new DownloadedItem());
        if (items == null) {
            return;
        }
        int i, size = items.size();
        for (i = 0; i < size; i++) {
            DownloadedItem di = (DownloadedItem) items.elementAt(i);
            String downloadedId = di.getId();
            // Each call deletes the packet and the record and dispatches a StateChangedEvent, so n
            // stored items fire n events.
            deleteDownloaded(downloadedId);
        }
    }

    public void deleteAllDownloading() {
        Vector items;
        items = ItemStore.list(new DownloadingItem());
        if (items == null) {
            return;
        }
        int i, size = items.size();
        for (i = 0; i < size; i++) {
            DownloadingItem di = (DownloadingItem) items.elementAt(i);
            String downloadingId = di.getId();
            // deleteDownloading cancels any live task for the id first.
            deleteDownloading(downloadingId);
        }
    }

    public DownloadState getDownloadState(String packageId) {
        DownloadItem di = findPackage(packageId);
        if (di instanceof DownloadedItem) {
            return DownloadState.FINISHED;
        }

        if (di instanceof DownloadingItem) {
            String id = di.getId();

            // Only a stored record with a key can be active; the in-memory handle decides between
            // DOWNLOADING and STOPPED.
            if (getPackageKey(id) != null) {
                Object obj = downloadingTasks.get(id);

                if (obj instanceof DownloadHandle) {
                    // DOWNLOADING is returned only while the handle's token is still active.
                    if (((DownloadHandle) obj).getControl().isActive()) {
                        return DownloadState.DOWNLOADING;
                    }
                }
            }
            return DownloadState.STOPPED;
        }
        return DownloadState.NOT_DOWNLOADED;
    }

    public void deleteDownloading(String packageId) {
        // Cancel before deleting so a running task stops writing progress into the record.
        this.pauseDownload(packageId);

        String key = getPackageKey(packageId);

        // The key is the stored item's path: its data blocks go first, then the record.
        ItemStore.delete(key);
        ItemStore.delete(new DownloadingItem(), packageId);
        EventBus.getInstance().dispatch(new StateChangedEvent(packageId));
    }

    public void deleteDownloaded(String packageId) {
        String key = getPackageKey(packageId);
        ItemStore.delete(key);
        ItemStore.delete(new DownloadedItem(), packageId);
        EventBus.getInstance().dispatch(new StateChangedEvent(packageId));
    }

    public void pauseDownload(String packageId) {
        Object obj = downloadingTasks.get(packageId);

        if (obj instanceof DownloadHandle) {
            ((DownloadHandle) obj).getControl().cancel();
        }
        // The entry is removed whether or not it holds a DownloadHandle.
        if (obj != null) {
            downloadingTasks.remove(packageId);
        }
    }

    public void resumeDownload(String itemId) {
        startDownloadItem(itemId, 0);
    }

    private void startDownloadItem(String itemId, int retryCount) {
        try {
            EventBus.getInstance().dispatch(new DownloadRequestEvent(itemId));
            // A retry resumes only from a stored DownloadingItem; without one the exception is
            // logged and nothing restarts.
            RecordEntity re = ItemStore.find(new DownloadingItem(), itemId);
            if (! (re instanceof DownloadingItem)) {
                throw new DownloadException(
                        "DownloadingItem NOT found: " + itemId);
            }
            DownloadingItem di = (DownloadingItem) re;

            // The start parameter resumes from the saved byte count, e.g. 4096 bytes already
            // stored sends start=4096.
            String path = "repository/downloadDataPackage?id=" + di.getPath()
                    + "&start=" + di.getDownloadedBytes();
            String url = BaseApp.getInstance().buildUrl(path);
            startDownloadThread(di, url, retryCount);

        } catch (Exception e) {
            // Every failure, including DownloadBusyException, is logged and ends in an abort
            // event, as at the retry limit.
            Log.log(e);
            EventBus.getInstance().dispatch(new DownloadAbortEvent(itemId));
        }
    }

    public void download(String packageId) throws DownloadCompleteException {
        DownloadingItem di;

        try {
            EventBus.getInstance().dispatch(new DownloadRequestEvent(packageId));

            if (Log.isDebugEnabled()) {
                Log.log("\u51c6\u5907\u83b7\u53d6\u6570\u636e\u5305\u8bf4\u660e\u4fe1\u606f");
            }

            DownloadItem dataPackageInfo = DataPackageInfoLoader.loadDataPackageInfo(packageId);
            
            if (dataPackageInfo == null) {
                if (Log.isDebugEnabled())
                    Log.log("\u4ece\u670d\u52a1\u5668\u627e\u5230\u4e0d\u8be5\u7ae0\u8282\u3002");
                throw new ChapterNotFoundException();
            }
            
            if (Log.isDebugEnabled()) {
                Log.log("\u5f97\u5230\u6570\u636e\u5305\u4fe1\u606f.");
                Log.log("\u6570\u636e\u5305id=" + dataPackageInfo.getId() + ",size="
                        + dataPackageInfo.getSize());
            }
            // now we have the info

            // create DownloadingItem instance
            di = new DownloadingItem(dataPackageInfo);
            di.setId(packageId);

            RecordEntity re;

            // 检查是否在正在下载列表中。
            if (Log.isDebugEnabled()) {
                Log.log("\u68c0\u67e5\u662f\u5426\u5728\u6b63\u5728\u4e0b\u8f7d\u5217\u8868\u4e2d\u3002");
            }
            // The in-progress check runs before the completed check, so a package stored in both
            // states reports AlreadyDownloadingException.
            re = ItemStore.find(di, di.getId());
            if (re instanceof DownloadingItem) {
                if (Log.isDebugEnabled()) {
                    Log.log("\u8be5\u7ae0\u8282\u6b63\u5728\u4e0b\u8f7d\u3002");
                }
                throw new AlreadyDownloadingException();
            }

            // 检查是否在已下载完毕列表中。
            if (Log.isDebugEnabled()) {
                Log.log("\u68c0\u67e5\u662f\u5426\u5728\u5df2\u4e0b\u8f7d\u5217\u8868\u4e2d\u3002");
            }
            re = ItemStore.find(new DownloadedItem(), di.getId());
            if (re instanceof DownloadedItem) {
                if (Log.isDebugEnabled()) {
                    Log.log("\u8be5\u7ae0\u8282\u5df2\u4e0b\u8f7d\u3002");
                }
                throw new DownloadCompleteException();
            }

            // build the download URL and start the thread
            String path = "repository/downloadDataPackage?id=" + di.getPath();
            String url = BaseApp.getInstance().buildUrl(path);
            if (Log.isDebugEnabled()) {
                Log.log("\u5f00\u59cb\u8bbf\u95ee\u7f51\u7edc, path:");
                Log.log(path);
                Log.log(url);
            }

            // The task is started before the record is saved; it first waits for its handle, not
            // for this record.
            startDownloadThread(di, url, 0);

        } catch (AlreadyDownloadingException ade) {
            throw ade; // rethrow
        } catch (DownloadCompleteException dce) {
            throw dce; // rethrow
        }

        // save as downloading item
        if (Log.isDebugEnabled()) {
            Log.log("\u52a0\u5165\u5230\u6b63\u5728\u4e0b\u8f7d\u5217\u8868\u4e2d\u3002");
        }
        try {
            // If the store is full the task keeps running, but no DownloadingItem exists for a
            // later resume.
            ItemStore.save(di);
        } catch (RecordStoreFullException e) {
            e.printStackTrace();
            MainScreen.getCurrent().handleError(e);
            return;
        }
        if (Log.isDebugEnabled()) {
            Log.log("\u52a0\u5165\u5230\u6b63\u5728\u4e0b\u8f7d\u5217\u8868\u4e2d\u6210\u529f\u3002");
        }

    }

    /**
     * Starts a download thread.
     * 
     * @param downloadingItem cannot be null
     * @param url cannot be null
     * @throws DownloadBusyException if a download thread for the item is already active
     */
    private void startDownloadThread(DownloadingItem downloadingItem,
            String url, int retryCount) throws DownloadBusyException {

        String packagePath = downloadingItem.getPath();
        String itemId = downloadingItem.getId();

        // 获得下载状态
        DownloadState dls = getDownloadState(itemId);
        // An item reported DOWNLOADING makes this throw DownloadBusyException instead of starting
        // a second thread.
        if (dls == DownloadState.DOWNLOADING) {
            // that means one downloading thread is already running
            throw new DownloadBusyException();
        }

        // create a CancelToken
        CancelToken control = new CancelToken();

        // start the runnable thread
        Executable runnable = new DownloadTask(this, itemId, url, downloadingItem,
                packagePath, control, retryCount);

        int priority = Platform.getInstance().getInfo().getDownloadTaskPriority();
        // The thread name carries the item id; timeout 0 and the platform's download priority go to
        // TaskThread.
        int threadId = TaskThread.startTask("download_datapackage_"
                + downloadingItem.getId(), runnable, 0, priority);
        if (Log.isDebugEnabled()) {
            Log.log("\u5df2\u542f\u52a8\u4e0b\u8f7d\u7ebf\u7a0b");
        }

        // save the thread info
        DownloadHandle dh = new DownloadHandle(threadId, control, packagePath);
        // Registering the handle releases the polling loop at the start of DownloadTask.run.
        downloadingTasks.put(itemId, dh);

        if (Log.isDebugEnabled()) {
            Log.log("startup DownloadingItem done.\n" + downloadingItem);
        }
    }

    static void sleepMillis(long ms) {
        try {
            Thread.sleep(ms);
        } catch (Exception e) {
            // just ignore it
        }
    }

    static void removeDownloading(String itemId) {
        downloadingTasks.remove(itemId);
    }

    public String getPackageKey(String packageId) {
        DownloadItem di = findPackage(packageId);
        if (di == null)
            return null;
        return di.getPath();
    }

    private static DownloadItem findPackage(String packageId) {
        RecordEntity re;

        re = ItemStore.find(new DownloadedItem(), packageId);
        if (re instanceof DownloadItem) {
            return (DownloadItem) re;
        }

        re = ItemStore.find(new DownloadingItem(), packageId);
        if (re instanceof DownloadItem) {
            return (DownloadItem) re;
        }

        return null;
    }
    
    static Hashtable getDownloadingTable() {
        return downloadingTasks;
    }
    
    /**
     * Unregisters the current task and restarts the download after a delay,
     * or aborts it once the retry limit is reached.
     */
    static void retryLater(DataPackageDownloader dd, String packageId,
            long ms, int retryCount) {
        final int RETRY_MAX = 5;
        // The current thread unregisters and drops its handle before the retry starts, otherwise
        // startDownloadThread would see the old entry.
        TaskThread.unregisterCurrent();
        removeDownloading(packageId);

        // retryCount starts at 0 and the caller passes count+1, so at most five restarts happen
        // before the abort event.
        if (retryCount < RETRY_MAX) {
            sleepMillis(ms);
            // The retry runs on the failing task's thread after the sleep and creates a new task
            // thread.
            dd.startDownloadItem(packageId, retryCount);
        } else {
            // abort
            DownloadAbortEvent abortRequest = new DownloadAbortEvent(packageId);
            EventBus.getInstance().dispatch(abortRequest);

        }

    }

}
