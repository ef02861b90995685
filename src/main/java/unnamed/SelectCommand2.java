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
	 * Only reads the current command's label and discards it, so choosing this item has no visible
	 * effect.
	 */
	public final void execute() {
		CommandPanel.currentCommand(this.panel).getLabel();
	}
}
