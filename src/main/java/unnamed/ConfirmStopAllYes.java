package unnamed;

final class ConfirmStopAllYes implements MenuItemAction {

    private DeleteAllDownloadingPrompt owner;

	ConfirmStopAllYes(DeleteAllDownloadingPrompt owner){
		this.owner = owner;
	}

	public final String getLabel() {
		return "确定";
	}

	/**
	 * Stops all downloads, then returns the list to page 1.
	 */
	public final void execute() {
		ManagerLocator.getCache().deleteAllDownloading();
		this.owner.getOwner().resetToFirstPage(1);
	}

}
