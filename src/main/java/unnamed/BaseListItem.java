package unnamed;

/**
 * List item whose hooks are empty and which returns no menu commands and no command.
 */
public class BaseListItem extends ListItem {

	protected void initComponent() {}

	public void onShow() {}

	public void onHide() {}

	/**
	 * Null stands for no menu commands; subclasses override to offer some.
	 */
	public SelectionCommand[] getMenuCommands() {
		return null;
	}

	public Executable getCommand() {
		return null;
	}
	
}
