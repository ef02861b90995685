/*
 * Frame thread started from its constructor at the platform's thread priority. Each iteration
 * either sleeps out the rest of the frame interval or runs a frame: update the scene, send key
 * repeats, drain queued tasks, paint and repaint the canvas. With pending tracking on, it yields
 * while the count is zero and takes one unit per iteration. The scene gets onEnter when the thread
 * starts and onExit when it ends, and finished turns true only after that.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * 渲染循环
 * 
 */
final class RenderLoop
implements Runnable
{
	private boolean running;
	private boolean finished;
	private final AppEnv owner;
	private final Graphics graphics;
	private int fps;
	private long startTime;
	private long now;
	private long elapsed;
	private Thread thread;
	
	RenderLoop(Graphics graphics)
	{
		this.fps = 0;
		this.finished = true;
		this.running = true;
		this.graphics = graphics;
		
		owner = AppEnv.getInstance();
		thread = new Thread(this);
		thread.setPriority(Platform.getInstance().getInfo().getThreadPriority());
		thread.start();
	}
	
	public void run()
	{
		if (Log.isEnabled()) {
			Log.log("main loop线程开始运行");
		}
		
		// 记录线程开始运行的时间
		startTime = System.currentTimeMillis();
		try
		{
			// Paired with the onExit in finally.
			owner.scene.onEnter();
			if (owner.isTrackPending()) {
				owner.incrementPending();
			}
			while (running) {
				try
				{
					finished = false;
					
					if (owner.isTrackPending())
					{
						if (owner.getPendingCount()==0)
						{
							Thread.yield();
							continue;
						}
						// The unit is consumed even on an iteration that only sleeps.
						owner.decrementPending();
					}
					
					now = System.currentTimeMillis();
					elapsed = now - startTime;
					// 未满一帧的时间则休眠，帧率不超过frameRate
					if (elapsed*owner.frameRate<=1000) {
						Thread.sleep(1000/owner.frameRate-elapsed);
					} else {
						fps = (int)(1000/elapsed);
						
						if (Debug.isEnabled()) {
							Debug.start("UIFrameworkThread.loop()");
						}
						
						owner.scene.update(elapsed);
						
						// 发出按键重复事件
						if (owner.lastKey != 0) {
							owner.keyHoldTime += elapsed;
							// With delay 500 and interval 200, the first onKeyHeld comes at 700 ms
							// of hold; resetting to the delay spaces later ones 200 ms apart.
							if (owner.keyHoldTime >= owner.getKeyRepeatDelay()+owner.getKeyRepeatInterval())
							{
								owner.scene.onKeyHeld(owner.lastKey);
								owner.keyHoldTime = owner.getKeyRepeatDelay();
							}
						}
						
						BackgroundTask next = null;
						// Tasks run in queue order until one reports isDaemon; the rest wait for
						// the next frame.
						while (owner.tasks.size()>0)
						{
							next = (BackgroundTask)owner.tasks.removeFirst();
							next.run();
							if (next.isDaemon()) {
								break;
							}
						}
						if (owner.scene!=null &&
							graphics!= null)
						{
							owner.scene.paint(graphics);
						}
						Font.getDefaultFont();
						
						if (Debug.isEnabled()) {
							Debug.stop("UIFrameworkThread.loop()");
						}
						
						if (!owner.isPaused())
						{
							// 重绘
							owner.repaintNow();
						}
						
						// 记录下一轮循环的开始时间
						Thread.yield();
						// startTime moves only after a frame, so sleeping iterations keep
						// measuring from the last frame.
						startTime = now;
					}
				} catch (Throwable t) {
					t.printStackTrace();
					if (Log.isEnabled()) {
						Log.log("出错程序");
						Log.log(t.getMessage());
					}
				}
			}
		} catch (Exception e) {
			Log.log(e);
			running = false;
		} finally {
			try	{
				owner.scene.onExit();
			} catch (Exception e) {
				Log.log(e);
			}
		}
		finished = true;
	}
	
	/** 停止循环。*/
	final void stop()
	{
		running = false;
	}
	
	final boolean isRunning()
	{
		return running;
	}

	final boolean isFinished()
	{
		return finished;
	}
}
