package unnamed;

/**
 * 按钮默认状态监听器
 * 
 */
final class DefaultStateListener
implements ComponentListener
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
	
	public final void onStateChanged(Component component)
	{
		// do nothing
	}
	
	public final void onTextChanged(Component component)
	{
		// do nothing
	}
	
	/**
	 * State 2 marks the focused look and state 1 the normal look; SoftKey uses state 3 for
	 * pressed.
	 */
	public final void onFocusGained(Component component)
	{
		component.setState(2);
	}
	
	public final void onFocusLost(Component component)
	{
		component.setState(1);
	}
}
