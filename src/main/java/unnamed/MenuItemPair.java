/*
 * Pairs a menu action with a ModuleFilter. Both are fixed at construction, and neither is checked
 * for null.
 */
package unnamed;

/**
 * 封装菜单项
 *
 */
public final class MenuItemPair {
	
	private MenuItemAction command;
	private ModuleFilter filter;
	
	public MenuItemPair(MenuItemAction command, ModuleFilter filter) {
		this.command = command;
		this.filter = filter;
	}
	
	public final MenuItemAction getCommand() {
		return command;
	}
	
	public final ModuleFilter getFilter() {
		return filter;
	}
}
