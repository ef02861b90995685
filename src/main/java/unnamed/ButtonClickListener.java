package unnamed;

/** 
 * 按钮点击事件
 * 
 */
final class ButtonClickListener implements ItemActionListener
{
	public final void itemSelected(Component component, int actionCode)
	{
		// Casts to SoftKey, so this listener must only be attached to SoftKey components.
		if (actionCode == AppEnv.getInstance().getSettings().selectKey) {
			SoftKey button = (SoftKey)component;
			button.getKeyListeners();
		}
	}
	
	public final void itemPressed(Component component, int actionCode)
	{
		if (actionCode == AppEnv.getInstance().getSettings().selectKey) {
			SoftKey button = (SoftKey)component;
			button.release();
		}
	}
	
	public final void itemReleased(Component component, int actionCode)
	{
		// do nothing
	}
}
