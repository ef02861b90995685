package unnamed;

final class CommandAction3 implements Action {

	private CommandPanel panel;
	private final MenuItemAction button;

	CommandAction3(final CommandPanel panel, final MenuItemAction button) {
		this.panel = panel;
		this.button = button;
	}

	/**
	 * The panel is closed first, then the menu is rebuilt, and only then is the stored command
	 * run.
	 */
	public final void execute() {
		this.panel.refreshParent();
		BaseApp.getInstance().getMainScreen().refreshMenu();
		BaseApp.getInstance().getMainScreen().runSafely(this.button);
	}
}
