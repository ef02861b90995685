package unnamed;

public final class DeleteSectionAction extends Action2 {

	public final String getLabel() {
		return "删除";
	}

	/**
	 * The title is used as the section id. The cast fails for any item that is not a
	 * DownloadListItem.
	 */
	public final ActionResult createResult(ListItem item) {
		String id = item.getTitle();
		ManagerLocator.getCache().deleteSection(id);
		
		DownloadListItem downloadListItem = (DownloadListItem) item;
		String msg = new StringBuffer(String.valueOf(downloadListItem.getSectionName())).append(" 已删除!").toString();
		ListState state = super.getStore();
	    // Same paging rule as DeleteItemAction: step back instead of reloading.
	    if(state.getPageCount() == 1 && state.getItemCount() > 1){
	       super.getStore().previousPage();
	       return new ActionResult(false, msg); 
	    } else {
	       return new ActionResult(true, msg);
	    }
	}

}
