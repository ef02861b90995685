/*
 * Maps the select key from the shared key settings to press on key down and release on key up;
 * other keys and repeats are ignored, and the component must be a SoftKey.
 */
package unnamed;

/** 
 * 按钮点击事件
 * 
 */
final class ButtonClickListener implements KeyListener
{
	public final void keyPressed(Component component, int keyCode)
	{
		if (keyCode == AppEnv.getInstance().getKeySettings().selectKey) {
			SoftKey button = (SoftKey)component;
			button.press();
		}
	}
	
	public final void keyReleased(Component component, int keyCode)
	{
		if (keyCode == AppEnv.getInstance().getKeySettings().selectKey) {
			SoftKey button = (SoftKey)component;
			button.release();
		}
	}
	
	public final void keyRepeated(Component component, int keyCode)
	{
		// do nothing
	}
}
