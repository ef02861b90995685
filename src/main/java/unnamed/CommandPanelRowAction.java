package unnamed;

final class CommandPanelRowAction implements Action {

	private CommandPanel panel;
	/**
	 * The command this row runs, fixed when the row is built.
	 */
	private final MenuItemAction command;

	CommandPanelRowAction(final CommandPanel panel, final MenuItemAction command) {
		this.panel = panel;
		this.command = command;
	}

	/**
	 * The panel is closed first, then the menu is rebuilt, and only then is the stored command
	 * run.
	 */
	public final void execute() {
		this.panel.refreshParent();
		BaseApp.getInstance().getMainScreen().refreshMenu();
		BaseApp.getInstance().getMainScreen().runSafely(this.command);
	}
}
