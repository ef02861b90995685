package unnamed;

public final class DeleteAllDownloadingPrompt extends ConfirmAction {

	public final String getLabel() {
		return "全部删除";
	}

	/**
	 * Asks before deleting every in-progress download.
	 */
	protected final ActionResult buildCommandInfo() {
		DialogButton yesBtn = new ConfirmDeleteAllYes(this);
		DialogButton noBtn = new ConfirmDeleteAllNo(this);
		return new ActionResult(false, "是否要全部删除?", yesBtn, noBtn);
	}

}
