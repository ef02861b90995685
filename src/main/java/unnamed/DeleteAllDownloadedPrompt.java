/*
 * Menu command whose result is not ok and carries yes and no commands, so ConfirmAction shows a
 * dialog instead of reloading the list.
 */
package unnamed;

public final class DeleteAllDownloadedPrompt extends ConfirmAction {

	public final String getLabel() {
		return "全部删除";
	}

	/**
	 * Asks before deleting every finished download.
	 */
	protected final CommandResult buildCommandInfo() {
		MenuItemAction yesBtn = new ConfirmDeleteAllDownloadedYes(this);
		MenuItemAction noBtn = new ConfirmDeleteAllDownloadedNo(this);
		return new CommandResult(false, "是否要全部删除?", yesBtn, noBtn);
	}

}
