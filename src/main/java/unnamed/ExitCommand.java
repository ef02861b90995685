/*
 * Exit menu entry that opens a yes/no dialog with the exit question; the yes answer asks the app
 * to exit.
 */
package unnamed;

final class ExitCommand implements MenuItemAction {
	
	private MainScreen screen;
	
	ExitCommand(MainScreen screen) {
		this.screen = screen;
	}
	
	public final String getLabel() {
		return "退出";
	}

	public final void execute() {
		screen.showDialog("是否要退出?", new ExitYesCommand(this), new ExitNoCommand(this));
	}
}
