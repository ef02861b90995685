/*
 * The cancel choice of the delete-all-downloaded prompt: its constructor ignores the owner and
 * execute does nothing.
 */
package unnamed;

final class ConfirmDeleteAllDownloadedNo implements MenuItemAction {

	ConfirmDeleteAllDownloadedNo(DeleteAllDownloadedPrompt owner) {
	}

	public final String getLabel() {
		return "取消";
	}

	public final void execute() {
	}

}
