package unnamed;

/**
 * Container screen sized to its preferred size after the layout and text are set.
 */
public final class ListScreen extends ContainerScreen {

	public ListScreen(String label, MenuItemAction action1, MenuItemAction action2) {
		super(action1, action2);
		super.setSkin(ComponentSkin.getUiFactory().getDialogSkin());
		super.setText(label);
		super.setWidth(super.getPreferredWidth());
		super.setHeight(super.getPreferredHeight());
	}

}
