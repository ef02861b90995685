/*
 * Dialog with a message and two soft commands. It applies the dialog skin before setting the text,
 * then sizes itself to its preferred width and height.
 */
package unnamed;

public final class MessageDialog extends ContainerScreen {

	public MessageDialog(String message, MenuItemAction leftCommand, MenuItemAction rightCommand) {
		super(leftCommand, rightCommand);
		super.setSkin(ComponentSkin.getUiFactory().getDialogSkin());
		super.setText(message);
		super.setWidth(super.getPreferredWidth());
		super.setHeight(super.getPreferredHeight());
	}

}
