package unnamed;

public final class DeleteAllDownloadsPrompt extends ConfirmAction {

	public final String getLabel() {
		return "全部删除";
	}

	/**
	 * This prompt is wired to the stop-all buttons.
	 */
	protected final CommandResult buildCommandInfo() {
		MenuItemAction yesBtn = new ConfirmStopAllYes(this);
		MenuItemAction noBtn = new ConfirmStopAllNo(this);
		return new CommandResult(false, "是否删除所有正在下载的漫画章节？", yesBtn,
				noBtn);
	}

}
