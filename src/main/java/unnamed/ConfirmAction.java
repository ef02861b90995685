/*
 * Template for list-page commands: subclasses supply a CommandResult, and execute chooses between
 * a confirm dialog and a plain message followed by an optional reload.
 */
package unnamed;

/**
 * 列表页的菜单命令：执行时得到一个结果，有确认命令时先弹出确认对话框，
 * 否则显示结果文字，结果为 ok 时重新载入列表。
 */
public abstract class ConfirmAction implements MenuItemAction {

	protected abstract CommandResult buildCommandInfo();

	/**
	 * 命令所属的列表页，即当前页。
	 */
	public final PagedList getOwner() {
		// Casts the current page, so this works only while a PagedList is the shown page.
		return (PagedList) MainScreen.getCurrent().getCurrentPage();
	}

	public final void execute() throws Exception {
		CommandResult result = buildCommandInfo();
		MainScreen screen = MainScreen.getCurrent();
		if (result.getConfirmCommand() != null) {
			screen.showDialog(result.getText(), result.getConfirmCommand(), result.getCancelCommand());
			// Returning here skips both the message and the reload; the confirm or cancel command
			// decides what happens next.
			return;
		}
		if (result.getText() != null) {
			screen.showDialog(result.getText());
		}
		if (result.isOk()) {
			getOwner().reload();
		}
	}
}
