package unnamed;

/**
 * Removes one in-progress download, using the selected row's title as its key, and reports the
 * row's display name.
 */
public final class DeleteSectionAction extends SelectionCommand {

	public final String getLabel() {
		return "删除";
	}

	public final CommandResult createResult(ListItem item) {
		String id = item.getTitle();
		ManagerLocator.getDownloadManager().deleteDownloading(id);
		
		DownloadListItem downloadListItem = (DownloadListItem) item;
		String msg = new StringBuffer(String.valueOf(downloadListItem.getName())).append(" 已删除!").toString();
		PagedList list = super.getOwner();
	    // When the deleted row was the only one on a page after the first (for example, the last
	    // row on page 3), the list moves back to page 2 and the result carries false instead of
	    // true.
	    if(list.getItemCount() == 1 && list.getPage() > 1){
	       super.getOwner().prevPage();
	       return new CommandResult(false, msg); 
	    } else {
	       return new CommandResult(true, msg);
	    }
	}

}
