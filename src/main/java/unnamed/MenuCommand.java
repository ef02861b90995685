package unnamed;

/**
 * Menu entry that shows the wrapped command's title; choosing it closes the popup and runs that
 * command.
 */
final class MenuCommand implements MenuItemAction {
	
	private final MenuItemAction _cmd;
	private MainScreen screen;
	
	MenuCommand(MainScreen screen, MenuItemAction cmd) {
		this.screen = screen;
		_cmd = cmd;
	}

	public final void execute() {
		screen.closePopup();
		BaseApp.getInstance().getMainScreen().runSafely(_cmd);
	}

	public final String getLabel() {
		return _cmd.getLabel();
	}
}
