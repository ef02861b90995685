package unnamed;

/**
 * Right soft key while a popup is shown: it shows the wrapped command's label; choosing it closes
 * the popup and runs that command.
 */
final class PopupRightCommand implements MenuItemAction {
	
	private final MenuItemAction command;
	private MainScreen screen;
	
	PopupRightCommand(MainScreen screen, MenuItemAction cmd) {
		this.screen = screen;
		this.command = cmd;
	}

	public final void execute() {
		// The popup closes first, so the command runs without it, and the popup stays closed even
		// when the command fails.
		screen.closePopup();
		BaseApp.getInstance().getMainScreen().runSafely(command);
	}

	public final String getLabel() {
		return command.getLabel();
	}
}
