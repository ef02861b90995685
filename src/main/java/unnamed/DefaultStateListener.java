package unnamed;

/**
 * 按钮默认状态监听器
 * 
 */
final class DefaultStateListener
implements ComponentListener2
{
	public final void onSizeChanged(Component component)
	{
		// do nothing
	}
	
	public final void onPositionChanged(Component component)
	{
		// do nothing
	}
	
	public final void onAttached(Component component)
	{
		// do nothing
	}
	
	public final void onDetached(Component component)
	{
		// do nothing
	}
	
	public final void onAlignChanged(Component component)
	{
		// do nothing
	}
	
	public final void onTextChanged(Component component)
	{
		// do nothing
	}
	
	/**
	 * Align 2 marks the focused look and align 1 the normal look; SoftKey uses align 3 for
	 * pressed.
	 */
	public final void onFocusGained(Component component)
	{
		component.setAlign(2);
	}
	
	public final void onFocusLost(Component component)
	{
		component.setAlign(1);
	}
}
