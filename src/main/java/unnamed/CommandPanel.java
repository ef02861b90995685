/*
 * Builds a popup menu with one row per command. The command Vector is kept so that a focused row's
 * index maps back to its command, and pointer presses outside the popup go to a dedicated
 * listener.
 */
package unnamed;

import java.util.Vector;

/**
 * “选项”弹出列表：每个命令一行，左键“选择”，右键“取消”；点在列表外关闭。
 */
public final class CommandPanel extends OptionsMenu {
	private final Vector commands;

	public CommandPanel(Vector commands) {
		this.commands = commands;
		setLeftCommand(new SelectFocusedRowCommand(this));
		setRightCommand(new CancelCommand(this));
		// Rows are added in command order, so child i belongs to commands.elementAt(i);
		// currentCommand depends on this one-to-one order.
		for (int i = 0; i < commands.size(); i++) {
			MenuItemAction command = (MenuItemAction) commands.elementAt(i);
			SoftKey row = new ActionItem(this);
			row.setText(command.getLabel());
			row.fitToPreferredSize();
			row.addAction(new CommandPanelRowAction(this, command));
			row.addKeyListener(Component.defaultKeyListener);
		}
		addPointerListener(new PopupOutsidePressListener());
		// Sizing happens after all rows are added, so the preferred size covers every row.
		fitToPreferredSize();
	}

	/**
	 * 获得焦点的一行对应的命令。
	 */
	static MenuItemAction currentCommand(CommandPanel panel) {
		// Scans the children in order and returns the command at the first focused child's index,
		// or null when no row has focus.
		Component[] rows = panel.getChildren();
		for (int i = 0; i < rows.length; i++) {
			if (rows[i].hasFocus()) {
				return (MenuItemAction) panel.commands.elementAt(i);
			}
		}
		return null;
	}
}
