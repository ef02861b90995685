package unnamed;

/**
 * Runs the wrapped command when the right soft key is released.
 */
final class CommandAction2 implements Action {
	
	private MainScreen screen;
	private final MenuItemAction _cmd;
	
	CommandAction2(MainScreen screen, MenuItemAction cmd) {
		this.screen = screen;
		_cmd = cmd;
	}

	public final void execute() {
		screen.runSafely(_cmd);
	}
}
