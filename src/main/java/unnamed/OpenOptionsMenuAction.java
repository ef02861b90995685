package unnamed;

/**
 * Shows the options menu on the screen, and does nothing when the screen has none.
 */
final class OpenOptionsMenuAction implements Action {
	
	private MainScreen2 screen;
	
	OpenOptionsMenuAction(MainScreen2 screen) {
		this.screen = screen;
	}

	public final void execute() {
		if (MainScreen2.peekOptionsMenu(screen) != null) {
			MainScreen2.peekOptionsMenu(screen).setVisible(true);
			MainScreen2.peekOptionsMenu(screen).attach(screen);
		}
	}
}
