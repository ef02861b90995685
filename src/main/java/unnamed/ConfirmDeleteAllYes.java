package unnamed;

final class ConfirmDeleteAllYes implements DialogButton {

    private DeleteAllDownloadingPrompt owner;

	ConfirmDeleteAllYes(DeleteAllDownloadingPrompt owner) {
	    this.owner = owner;	
	}

	public final String getLabel() {
		return "确定";
	}

	/**
	 * Returns the owning list to page 1, since the pages shown before no longer exist.
	 */
	public final void confirm() {
		ManagerLocator.getCache().deleteAllDownloading();
		this.owner.getOwner().goToPage(1);
	}

}
