/*
 * Passes a translated key code to the current scene's onKeyPressed when the render loop runs it.
 */
package unnamed;

final class KeyPressTask
extends BackgroundTask
{
	private AppEnv owner;
	private final int keyCode;
	
	KeyPressTask(AppEnv owner, int keyCode)
	{
		this.owner = owner;
		this.keyCode = keyCode;
	}
	
	public void run()
	{
		owner.scene.onKeyPressed(keyCode);
	}
}
