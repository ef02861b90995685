/*
 * Menu entry with a cancel label; execute does nothing and the panel is ignored.
 */
package unnamed;

final class CancelCommand implements MenuItemAction {
	CancelCommand(final CommandPanel panel) {
	}

	public final String getLabel() {
		return "取消";
	}

	public final void execute() {
	}
}
