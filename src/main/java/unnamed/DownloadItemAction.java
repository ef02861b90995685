/*
 * Toggles a download row on selection: an active row is paused, with a subtitle naming the
 * interrupted download, and an inactive one is resumed.
 */
package unnamed;

final class DownloadItemAction implements Executable {
    private DownloadListItem item;

    DownloadItemAction(DownloadListItem item) {
        this.item = item;
    }

    public final void execute() {
        DataPackageManager manager = ManagerLocator.getDownloadManager();
        if (this.item.isActive()) {
            manager.pauseDownload(this.item.getItem().getId());
            MainScreen.getCurrent().setSubtitle("下载 " + this.item.getItem().getName() + " 中断");
        } else {
            manager.resumeDownload(this.item.getItem().getId());
        }

    }
}
