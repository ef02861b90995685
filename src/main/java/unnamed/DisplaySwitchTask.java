/*
 * Run by the render loop, it makes the stored Displayable current on the owner's MIDlet display;
 * AppEnv queues it as a daemon task.
 */
package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

/**
 * Queued display change, run on the render loop thread.
 */
final class DisplaySwitchTask
extends BackgroundTask
{
	private AppEnv owner;
	private final Displayable displayable;
	
	DisplaySwitchTask(AppEnv owner, boolean daemon, Displayable displayable)
	{
		super(daemon);
		this.owner = owner;
		this.displayable = displayable;
	}

	@Override
	public void run()
	{
		Display d = Display.getDisplay(owner.getMidlet());
		d.setCurrent(displayable);
	}
}
