/*
 * Cancel choice of a delete-all confirmation; the constructor argument is not kept and execute
 * does nothing.
 */
package unnamed;

final class ConfirmDeleteAllDownloadingNo implements MenuItemAction {

	ConfirmDeleteAllDownloadingNo(DeleteAllDownloadingPrompt downloadingsListPanelMenu) {
	}

	public final String getLabel() {
		return "取消";
	}

	public final void execute() {
	}

}
