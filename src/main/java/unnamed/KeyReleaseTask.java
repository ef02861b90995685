/*
 * Passes a translated key code to the current scene's onKeyReleased when the render loop runs it.
 */
package unnamed;

final class KeyReleaseTask
extends BackgroundTask
{
	private AppEnv owner;
	private final int keyCode;
	
	KeyReleaseTask(AppEnv owner, int keyCode)
	{
		this.owner = owner;
		this.keyCode = keyCode;
	}

	public void run()
	{
		owner.scene.onKeyReleased(keyCode);
	}
}
