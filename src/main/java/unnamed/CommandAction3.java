package unnamed;

final class CommandAction3 implements Action {

	private CommandPanel panel;
	private final MenuItemAction button;

	CommandAction3(final CommandPanel panel, final MenuItemAction button) {
		this.panel = panel;
		this.button = button;
	}

	/**
	 * The panel is refreshed first, then the menu is rebuilt, and only then is the right soft key
	 * set to the stored button.
	 */
	public final void execute() {
		this.panel.refreshPanel();
		BaseApp.getInstance().getMainScreen().refreshMenu();
		BaseApp.getInstance().getMainScreen().setRightSoftKey(this.button);
	}
}
