package unnamed;

/**
 * Runs the wrapped command when the right soft key is released.
 */
final class CommandAction2 implements Action {
	
	private MainScreen2 screen;
	private final MenuItemAction _cmd;
	
	CommandAction2(MainScreen2 screen, MenuItemAction cmd) {
		this.screen = screen;
		_cmd = cmd;
	}

	public final void execute() {
		screen.runSafely(_cmd);
	}
}
