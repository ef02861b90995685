package unnamed;

final class ConfirmDeleteAllDownloadingYes implements MenuItemAction {

    private DeleteAllDownloadingPrompt owner;

	/**
	 * The prompt is kept so execute can reach the list page through getOwner.
	 */
	ConfirmDeleteAllDownloadingYes(DeleteAllDownloadingPrompt owner){
		this.owner = owner;
	}

	public final String getLabel() {
		return "确定";
	}

	/**
	 * Deletes every in-progress download, then returns the list to page 1.
	 */
	public final void execute() {
		ManagerLocator.getDownloadManager().deleteAllDownloading();
		this.owner.getOwner().resetToFirstPage(1);
	}

}
