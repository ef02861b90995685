package unnamed;

public final class DeleteItemAction extends SelectionCommand {

	public final String getLabel() {
		return "删除";
	}

	/**
	 * The item title is the delete key. When it was the only item on a page after the first, the
	 * list steps back a page instead of reloading.
	 */
	public final CommandResult createResult(ListItem item) {
		String title = item.getTitle();
		ManagerLocator.getDownloadManager().deleteDownloaded(title);
		
		String msg = new StringBuffer(String.valueOf(item.getLabel())).append(" 已删除!").toString();
		PagedList list = super.getOwner();
	    if(list.getItemCount() == 1 && list.getPage() > 1){
	       super.getOwner().prevPage();
	       return new CommandResult(false, msg); 
	    } else {
	       return new CommandResult(true, msg);
	    }
	}

}
