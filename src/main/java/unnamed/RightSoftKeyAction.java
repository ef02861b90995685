package unnamed;

/**
 * Runs the wrapped command when the right soft key is released.
 */
final class RightSoftKeyAction implements Action {
	
	private MainScreen screen;
	private final MenuItemAction command;
	
	RightSoftKeyAction(MainScreen screen, MenuItemAction cmd) {
		this.screen = screen;
		this.command = cmd;
	}

	public final void execute() {
		// runSafely keeps a failing command from escaping the key handler.
		screen.runSafely(command);
	}
}
