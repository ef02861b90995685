package unnamed;

/**
 * A confirmation prompt for deleting every in-progress download. Each call to buildCommandInfo
 * creates a new yes/no pair that is given this prompt, so the yes choice can reach the owning
 * list.
 */
public final class DeleteAllDownloadingPrompt extends ConfirmAction {

	public final String getLabel() {
		return "全部删除";
	}

	protected final CommandResult buildCommandInfo() {
		MenuItemAction yesBtn = new ConfirmDeleteAllDownloadingYes(this);
		MenuItemAction noBtn = new ConfirmDeleteAllDownloadingNo(this);
		return new CommandResult(false, "是否删除所有正在下载的漫画章节？", yesBtn,
				noBtn);
	}

}
