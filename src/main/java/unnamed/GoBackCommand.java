package unnamed;

/**
 * Goes to the parent page, or to the status page when there is no parent.
 */
final class GoBackCommand implements MenuItemAction {
	
	private MainScreen2 screen;
	
	GoBackCommand(MainScreen2 screen) {
		this.screen = screen;
	}

	public final String getLabel() {
		return "返回";
	}

	public final void execute() {
		Module parent = MainScreen2.peekCurrentPage(screen).getParent();
		if (parent != null) {
			Module current = MainScreen2.peekCurrentPage(screen);
			screen.switchPage(parent);
			// A page that is not ready loses its parent link once it has been left.
			if (!current.isReady())
				current.setParent(null);
		}
		else
			screen.switchPage(MainScreen2.peekStatusPage(screen));
	}
}
