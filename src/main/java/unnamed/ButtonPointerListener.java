package unnamed;

/** 
 * 按钮触笔事件
 */
final class ButtonPointerListener
implements PointerListener
{
	public final void pointerPressed(Component component, int x, int y)
	{
		if (component.containsPoint(x, y))
		{
			SoftKey button = (SoftKey)component;
			button.getKeyListeners();
		}
	}
	
	/**
	 * Actions run only if the button was already marked pressed (align 3); outside its bounds the
	 * button falls back to focused (align 2).
	 */
	public final void pointerReleased(Component component, int x, int y)
	{
		if (((SoftKey)component).getAlign()==3)
		{
			if (component.containsPoint(x, y))
			{
				SoftKey button = (SoftKey)component;
				button.release();
			}
			else
			{
				component.setAlign(2);
			}
		}
	}
	
	public final void pointerDragged(Component component, int x, int y)
	{
		// do nothing
	}
}
