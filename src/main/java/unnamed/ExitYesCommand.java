/*
 * The "yes" answer of the exit dialog; it asks the app to exit once ready.
 */
package unnamed;

final class ExitYesCommand implements MenuItemAction {
	
	ExitYesCommand(ExitCommand outer) {}

	public final void execute() {
		BaseApp.getInstance().exitWhenReady();
	}

	public final String getLabel() {
		return "是";
	}

}
