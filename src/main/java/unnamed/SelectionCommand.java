/*
 * Confirm action base that needs a selected list item: with none it sets a prompt subtitle and
 * returns a failed result with no text. Otherwise subclasses build the result.
 */
package unnamed;

public abstract class SelectionCommand extends ConfirmAction {
	protected final CommandResult buildCommandInfo() {
		final ListItem listItem = this.getOwner().getSelectedItem();
		if (listItem == null) {
			BaseApp.getInstance().getMainScreen()
					.setSubtitle("请先选中其中一项，再执行本命令！");
			return new CommandResult(false, null);
		}
		return this.createResult(listItem);
	}

	protected abstract CommandResult createResult(final ListItem p0);
}
