package unnamed;

/**
 * Pauses the download behind the selected row, marks the row inactive and refreshes it, then
 * reports the name of the stopped item.
 */
public final class StopDownloadAction extends SelectionCommand {

	protected final CommandResult createResult(ListItem item) {
		if (item instanceof DownloadListItem) {
			DownloadListItem downloadListItem = (DownloadListItem) item;
			// The id comes from the row's own item, not from a value fixed at construction.
			String downloadId = downloadListItem.getItem().getId(); 
			ManagerLocator.getDownloadManager().pauseDownload(downloadId);
			downloadListItem.setActive(false);
			downloadListItem.updateDisplay();
			
			String name = downloadListItem.getItem().getName();
			return new CommandResult(false, "下载 " + name + " 中断");
		}else {
		    // Rows that are not download rows are ignored, and the result carries no message.
		    return new CommandResult(false, null);	
		}
	}

	public final String getLabel() {
		return "停止";
	}

}
