package unnamed;

final class SelectFocusedRowCommand implements MenuItemAction {
	private CommandPanel panel;

	SelectFocusedRowCommand(final CommandPanel panel) {
		this.panel = panel;
	}

	public final String getLabel() {
		return "选择";
	}

	/**
	 * Runs the command of the row that has focus.
	 */
	public final void execute() {
		// The focused row is read when the command is chosen, so later focus moves are followed.
		MainScreen.getCurrent().runSafely(CommandPanel.currentCommand(this.panel));
	}
}
