package unnamed;

/**
 * Goes to the parent page, or to the start page when there is no parent.
 */
final class GoBackCommand implements MenuItemAction {
	
	private MainScreen screen;
	
	GoBackCommand(MainScreen screen) {
		this.screen = screen;
	}

	public final String getLabel() {
		return "返回";
	}

	public final void execute() {
		Module parent = screen.getCurrentPage().getParent();
		if (parent != null) {
			Module current = screen.getCurrentPage();
			// current is read before switching, because afterwards getCurrentPage returns the
			// parent.
			screen.switchPage(parent);
			// A page that is not ready loses its parent link once it has been left.
			if (!current.isReady())
				current.setParent(null);
		}
		else
			screen.switchPage(MainScreen.peekStartPage(screen));
	}
}
