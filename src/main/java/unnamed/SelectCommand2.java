package unnamed;

final class SelectCommand2 implements MenuItemAction {
	private CommandPanel panel;

	SelectCommand2(final CommandPanel panel) {
		this.panel = panel;
	}

	public final String getLabel() {
		return "选择";
	}

	/**
	 * Runs the command of the row that has focus.
	 */
	public final void execute() {
		MainScreen.getCurrent().runSafely(CommandPanel.currentCommand(this.panel));
	}
}
