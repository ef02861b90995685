package unnamed;

final class ConfirmStopAllYes implements DialogButton {

    private DeleteAllDownloadsPrompt owner;

	ConfirmStopAllYes(DeleteAllDownloadsPrompt owner){
		this.owner = owner;
	}

	public final String getLabel() {
		return "确定";
	}

	/**
	 * Stops all downloads, then returns the list to page 1.
	 */
	public final void confirm() {
		ManagerLocator.getCache().stopAll();
		this.owner.getOwner().goToPage(1);
	}

}
