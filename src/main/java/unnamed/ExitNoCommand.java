/*
 * The "no" answer of the exit dialog, whose action does nothing.
 */
package unnamed;

final class ExitNoCommand implements MenuItemAction {
	
	ExitNoCommand(ExitCommand outer) {}

	public final void execute() {}

	public final String getLabel() {
		return "否";
	}

}
