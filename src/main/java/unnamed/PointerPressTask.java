package unnamed;

/**
 * Delivers a pointer press to the scene current when the task runs.
 */
final class PointerPressTask
extends BackgroundTask
{
	/**
	 * x and y are fixed at creation; only the owner's scene is read later.
	 */
	private AppEnv owner;
	private final int x;
	private final int y;
	
	PointerPressTask(AppEnv owner, int x, int y)
	{
		this.owner = owner;
		this.x = x;
		this.y = y;
	}
	
	public void run()
	{
		owner.scene.onPointerPressed(x, y);
	}
}
