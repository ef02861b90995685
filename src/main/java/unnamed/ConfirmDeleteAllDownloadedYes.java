package unnamed;

/**
 * The confirm choice of the delete-all-downloaded prompt: it removes every finished download and
 * then sends the owning list back to its first page.
 */
final class ConfirmDeleteAllDownloadedYes implements MenuItemAction {

    private DeleteAllDownloadedPrompt owner;

	ConfirmDeleteAllDownloadedYes(DeleteAllDownloadedPrompt owner) {
	    this.owner = owner;	
	}

	public final String getLabel() {
		return "确定";
	}

	public final void execute() {
		ManagerLocator.getDownloadManager().deleteAllDownloaded();
		// The list is reset only after the deletion returns, so the reload shows the emptied
		// store.
		this.owner.getOwner().resetToFirstPage(1);
	}

}
