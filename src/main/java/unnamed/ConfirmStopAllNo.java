package unnamed;

final class ConfirmStopAllNo implements MenuItemAction {

	ConfirmStopAllNo(DeleteAllDownloadingPrompt downloadingsListPanelMenu) {
	}

	public final String getLabel() {
		return "取消";
	}

	/**
	 * Cancel does nothing.
	 */
	public final void execute() {
	}

}
