/*
 * Adapts an Executable to an Action by running it through the screen's runSafely.
 */
package unnamed;

final class ScreenAction implements Action {
	
	private final Executable command;
	private MainScreen screen;
	
	ScreenAction(MainScreen screen, Executable cmd) {
		this.screen = screen;
		this.command = cmd;
	}

	public final void execute() {
		screen.runSafely(command);
	}
}
