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
			button.press();
		}
	}
	
	/**
	 * Actions run only if the button was already marked pressed (state 3); outside its bounds the
	 * button falls back to focused (state 2).
	 */
	public final void pointerReleased(Component component, int x, int y)
	{
		if (component.getState()==3)
		{
			if (component.containsPoint(x, y))
			{
				SoftKey button = (SoftKey)component;
				button.release();
			}
			else
			{
				component.setState(2);
			}
		}
	}
	
	public final void pointerDragged(Component component, int x, int y)
	{
		// do nothing
	}
}
