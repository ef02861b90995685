package unnamed;

/**
 * Runs the given command through the screen's runSafely.
 */
final class ScreenAction implements Action {
	
	private final Executable _cmd;
	private MainScreen2 screen;
	
	ScreenAction(MainScreen2 screen, Executable cmd) {
		this.screen = screen;
		_cmd = cmd;
	}

	public final void execute() {
		screen.runSafely(_cmd);
	}
}
