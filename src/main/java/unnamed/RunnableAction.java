package unnamed;

/**
 * Closes the popup first, then runs the command on the app's main screen.
 */
final class RunnableAction implements Executable {
	
	private final MenuItemAction command;
	private MainScreen screen;
	
	RunnableAction(MainScreen screen, MenuItemAction cmd) {
		this.screen = screen;
		this.command = cmd;
	}

	public final void execute() {
		screen.closePopup();
		BaseApp.getInstance().getMainScreen().runSafely(command);
	}
}
