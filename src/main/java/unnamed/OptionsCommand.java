/*
 * Options entry that opens a popup CommandPanel filled with the commands collected from the
 * screen.
 */
package unnamed;

final class OptionsCommand implements MenuItemAction {
	
	private MainScreen screen;
	
	OptionsCommand(MainScreen outer) {
		this.screen = outer;
	}

	public final String getLabel() {
		return "选项";
	}

	public final void execute() {
		screen.showPopup(new CommandPanel(MainScreen.collectCommands(screen)));
	}
}
