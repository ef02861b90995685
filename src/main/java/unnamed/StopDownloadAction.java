package unnamed;

public final class StopDownloadAction extends Action2 {

	/**
	 * Only a DownloadListItem stops a download; any other item gives a result with no message.
	 */
	protected final ActionResult createResult(ListItem item) {
		if (item instanceof DownloadListItem) {
			DownloadListItem downloadListItem = (DownloadListItem) item;
			String downloadId = downloadListItem.getDownloadingItem().getId(); 
			ManagerLocator.getCache().stop(downloadId);
			// The row is marked not downloading before the refresh so that it redraws in the
			// stopped state.
			downloadListItem.setDownloading(false);
			downloadListItem.refresh();
			
			String name = downloadListItem.getDownloadingItem().getName2();
			return new ActionResult(false, "下载 " + name + " 中断");
		}else {
		    return new ActionResult(false, null);	
		}
	}

	public final String getLabel() {
		return "停止";
	}

}
