package unnamed;

/**
 * Base module whose hooks are empty and which returns no items and no command.
 */
public class BaseModule extends ListItem {

	protected void initComponent() {}

	public void onShow() {}

	public void onHide() {}

	public SelectionCommand[] getItems() {
		return null;
	}

	public Executable getCommand() {
		return null;
	}
	
}
