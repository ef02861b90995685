package unnamed;

public final class DeleteAllDownloadsPrompt extends ConfirmAction {

	public final String getLabel() {
		return "全部删除";
	}

	/**
	 * This prompt is wired to the stop-all buttons.
	 */
	protected final ActionResult buildCommandInfo() {
		DialogButton yesBtn = new ConfirmStopAllYes(this);
		DialogButton noBtn = new ConfirmStopAllNo(this);
		return new ActionResult(false, "是否删除所有正在下载的漫画章节？", yesBtn,
				noBtn);
	}

}
