/*
 * Leaves subclasses one hook, handlePointer, called only on pointer press; drag and release are
 * final no-ops and cannot be overridden.
 */
package unnamed;

/**
 * 触笔事件适配器
 * 
 */
public abstract class PointerAdapter
implements PointerListener
{
	public final void pointerDragged(Component component, int x, int y)
	{
		// 什么都不做
	}
	
	public final void pointerPressed(Component component, int x, int y)
	{
		handlePointer(component, x, y);
	}
	
	public final void pointerReleased(Component component, int x, int y)
	{
		// 什么都不做
	}
	
	protected abstract void handlePointer(Component component, int x, int y);
}
