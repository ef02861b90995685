/*
 * Menu action with an empty label whose execute does nothing.
 */
package unnamed;

final class EmptyCommand2 implements MenuItemAction {
	public final String getLabel() {
		return "";
	}

	public final void execute() {
	}
}
