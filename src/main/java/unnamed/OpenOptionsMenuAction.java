/*
 * Shows the screen's options menu, if there is one, by making it visible and attaching it to the
 * screen. With no menu it does nothing.
 */
package unnamed;

final class OpenOptionsMenuAction implements Action {
	
	private MainScreen screen;
	
	OpenOptionsMenuAction(MainScreen screen) {
		this.screen = screen;
	}

	public final void execute() {
		if (MainScreen.peekOptionsMenu(screen) != null) {
			MainScreen.peekOptionsMenu(screen).setVisible(true);
			MainScreen.peekOptionsMenu(screen).attach(screen);
		}
	}
}
