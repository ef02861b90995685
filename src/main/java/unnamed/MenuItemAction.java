/*
 * Command contract that adds a display label to Executable's execute.
 */
package unnamed;

/**
 * 带标签的菜单命令。
 */
public interface MenuItemAction extends Executable {
	String getLabel();
}
