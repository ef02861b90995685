package unnamed;

public final class DeleteItemAction extends Action2 {

	public final String getLabel() {
		return "删除";
	}

	/**
	 * The item title is the delete key. On the single remaining page with more than one item, the
	 * list steps back a page and is not reloaded.
	 */
	public final ActionResult createResult(ListItem item) {
		String title = item.getTitle();
		ManagerLocator.getCache().delete(title);
		
		String msg = new StringBuffer(String.valueOf(item.getLabel())).append(" 已删除!").toString();
		ListState state = super.getStore();
	    if(state.getPageCount() == 1 && state.getItemCount() > 1){
	       super.getStore().previousPage();
	       return new ActionResult(false, msg); 
	    } else {
	       return new ActionResult(true, msg);
	    }
	}

}
