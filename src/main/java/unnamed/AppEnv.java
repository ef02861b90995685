/*
 * Singleton full-screen canvas that turns platform input and lifecycle callbacks into
 * BackgroundTask objects on the shared tasks list, which RenderLoop drains on its own thread.
 * Scene holds the active scene that those tasks, the repeat logic and painting all reach. When
 * trackPending is true, every queued event and every show, hide or size change raises
 * pendingCount, and the loop only runs a frame for each pending unit. create must be called before
 * getInstance or RenderLoop is used, and setCurrentScreen swaps scenes by calling onExit on the
 * old one and then onEnter on the new one.
 */
package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.midlet.MIDlet;

/**
 * ui框架组件
 * 
 */
public final class AppEnv extends GameCanvas
{
	/**
	 * Set only by create and read by getInstance and RenderLoop; null until create runs.
	 */
	private static AppEnv instance = null;
	private final MIDlet midlet;
	private RenderLoop loop = null;
	/**
	 * Target frames per second; RenderLoop waits 1000/frameRate ms per frame, so 40 gives 25 ms.
	 */
	long frameRate = 40;
	private KeySettings keySettings = null;
	boolean paintPending = false;
	boolean repaintRequested = false;
	/**
	 * Translated code of the key now held, or 0 for none; RenderLoop sends repeat events while it
	 * is nonzero.
	 */
	int lastKey = 0;
	/**
	 * Written by the UI callbacks and drained in order by RenderLoop; addIfAbsent keeps the same
	 * task object from being queued twice.
	 */
	final LinkedNodeList tasks;
	Scene scene = null;
	
	private long keyRepeatDelay = 500;
	private long keyRepeatInterval = 200;
	
	/**
	 * Milliseconds the current key has been held; reset on press and advanced by RenderLoop each
	 * frame.
	 */
	long keyHoldTime = 0;
	
	private Surface surface;
	private RootScreen currentScreen;
	private boolean ready;
	private final boolean trackPending;
	/**
	 * Touched by both the UI thread and the loop thread, so the accessors are synchronized.
	 */
	private int pendingCount;
	
	public final boolean isTrackPending()
	{
		return trackPending;
	}
	
	public final synchronized void incrementPending()
	{
		pendingCount += 1;
	}
	
	public final synchronized void decrementPending()
	{
		pendingCount -= 1;
	}
	
	public final synchronized int getPendingCount()
	{
		return pendingCount;
	}
	
	/**
	 * Private so that create() is the only way in. The timing fields are overwritten from
	 * Platform, so their initial values only matter if that lookup fails.
	 */
	private AppEnv(MIDlet midlet, boolean trackPending)
	{
		super(false);
		surface = null;
		currentScreen = null;
		ready = false;
		pendingCount = 0;

		Font.getDefaultFont();
		this.midlet = midlet;
		this.trackPending = trackPending;
		tasks = new LinkedNodeList();
		scene = Scene.EMPTY;
		
		setFullScreenMode(true);
		// Platform must be set up before the key settings and timing values are read from it.
		if (!Platform.isInitialized()) {
			Platform.init(midlet);
		}
		Platform info = Platform.getInstance();
		
		keySettings = info.getKeySettings();
		frameRate = info.getInfo().getFrameRate();
		keyRepeatInterval = info.getInfo().getKeyRepeatIntervalMillis();
		keyRepeatDelay = info.getInfo().getKeyRepeatDelayMillis();
	}
	
	/**
	 * Built on first use at the canvas size; if construction throws, null is returned and surface
	 * stays null, so the next call tries again. Of the callers, only sizeChanged checks for null.
	 */
	private Surface getSurface()
	{
		if (surface==null)
		{
			try {
				if (isDoubleBuffered()) {
					surface = new DirectSurface(getWidth(), getHeight(), getGraphics());
				} else {
					surface = new ImageSurface(getWidth(), getHeight(), getGraphics());
				}
			} catch (Exception e) {
				return null;
			}
		}
		return surface;
	}
	
	public final synchronized boolean isPaused()
	{
		// Always false, so the isPaused guards in the input handlers never skip an event.
		return false;
	}
	
	/**
	 * The first call wins; later calls return the existing instance and ignore their arguments.
	 */
	public static AppEnv create(MIDlet midlet, boolean trackPending)
	{
		if (instance==null) {
			instance = new AppEnv(midlet, trackPending);
		}
		return instance;
	}
	
	public static AppEnv getInstance()
	{
		return instance;
	}
	
	
	public final void postTask(BackgroundTask task)
	{
		tasks.addIfAbsent(task);
	}
	
	public final MIDlet getMidlet()
	{
		return midlet;
	}
	
	public final void show()
	{
		if (isShown()) {
			return;
		}
		setFullScreenMode(true);
		Display.getDisplay(midlet).setCurrent(this);
		try {
			// Allocates the surface at the size the canvas has once it is current.
			sizeChanged(getWidth(), getHeight());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public final KeySettings getKeySettings()
	{
		return keySettings;
	}
	
	public final void stopLoop()
	{
		if (loop!=null) {
			loop.stop();
		}
	}
	
	public final boolean isLoopIdle()
	{
		if (loop!=null) {
			return loop.isFinished();
		}
		return true;
	}
	
	public final int getScreenWidth()
	{
		return getSurface().getWidth();
	}
	
	public final int getScreenHeight()
	{
		return getSurface().getHeight();
	}
	
	/**
	 * Shows the canvas first if needed, then swaps the scene. A null listener is replaced by
	 * Scene.EMPTY so scene is never null here.
	 */
	public final void setCurrentScreen(RootScreen screen)
	{
		currentScreen = screen;
		// screen must not be null, since it is dereferenced here.
		Scene nextState = screen.getScene();
		
		if (!isShown())
		{
			if (Log.isDebugEnabled()) {
				Log.log(" begin to show UIFramework...");
			}
			show();
		}
		
		if (nextState==null)
		{
			nextState = Scene.EMPTY;
		}

		// 执行状态转移事件
		scene.onExit();
		scene = nextState;
		scene.onEnter();
	}
	
	public final void setDisplayable(Displayable d)
	{
		// The switch is queued rather than done at once, so it runs on the loop thread after tasks
		// ahead of it; as a daemon task it ends that frame's drain.
		postTask(new DisplaySwitchTask(this, true, d));
		if (trackPending) {
			incrementPending();
		}
	}
	
	public final long getKeyRepeatInterval()
	{
		return keyRepeatInterval;
	}
	
	public final long getKeyRepeatDelay()
	{
		return keyRepeatDelay;
	}
	
	/**
	 * 分发按键事件到当前Screen
	 * @param keyCode 按键值
	 */
	public final void keyPressed(int keyCode)
	{
		if (isPaused()) {
			return;
		}
		
		int translatedKey = KeySettings.translateKey(this, keyCode);
		lastKey = translatedKey;
		// Restarting the hold time means repeats begin only after the full delay from this press.
		keyHoldTime = 0;

		postTask(new KeyPressTask(this, translatedKey));
		if (trackPending) {
			incrementPending();
		}
	}
	
	/**
	 * 分发按键事件到当前Screen
	 * @param keyCode 按键值
	 */
	public final void keyReleased(int keyCode)
	{
		if (isPaused()) {
			return;
		}
		
		int translatedKey = KeySettings.translateKey(this, keyCode);
		// A release whose press went to another screen, such as the system text box, is dropped.
		if (lastKey != translatedKey) {
			return;
		}
		// Clearing lastKey stops RenderLoop from sending further repeat events.
		lastKey = 0;
		
		postTask(new KeyReleaseTask(this, translatedKey));
		if (trackPending) {
			incrementPending();
		}
	}
	
	/**
	 * 转发触笔事件到当前Screen
	 * @param x 位置
	 * @param y 位置
	 */
	public final void pointerPressed(int x, int y)
	{
		if (isPaused()) {
			return;
		}
		
		postTask(new PointerPressTask(this, x, y));
		if (trackPending) {
			incrementPending();
		}
	}
	
	/**
	 * 转发触笔事件到当前Screen
	 * @param x 位置
	 * @param y 位置
	 */
	public final void pointerReleased(int x, int y)
	{
		if (isPaused()) {
			return;
		}
		
		postTask(new PointerReleaseTask(this, x, y));
		if (trackPending) {
			incrementPending();
		}
	}
	
	/**
	 * 转发触笔事件到当前Screen
	 * @param x 位置
	 * @param y 位置
	 */
	public final void pointerDragged(int x, int y)
	{
		if (isPaused()) {
			return;
		}
		
		postTask(new PointerDragTask(this, x, y));
		if (trackPending) {
			incrementPending();
		}
	}
	
	/**
	 * A new RenderLoop is started on every show, and an old one still running is stopped first.
	 * The graphics come from the surface, so a null surface makes this throw.
	 */
	protected final void showNotify()
	{
		if (Log.isEnabled()) {
			Log.log("showNotify");
		}
		Graphics g = getSurface().getGraphics();
		
		// 创建循环
		if (loop == null) {
			if (Log.isEnabled()) {
				Log.log("\u7b2c\u4e00\u6b21\u663e\u793a\u6846\u67b6\u5185\u5bb9");
			}
			loop = new RenderLoop(g);
		} else if (loop.isRunning()) {
			if (Log.isEnabled()) {
				Log.log("\u8bbe\u5907\u6ca1\u6709\u6b63\u786e\u8c03\u7528hideNotify()\u65b9\u6cd5");
			}
			loop.stop();
			loop = new RenderLoop(g);
		} else {
			if (Log.isEnabled()) {
				Log.log("\u6846\u67b6\u6b63\u5e38\u8fd4\u56de\u5c4f\u5e55");
			}
			loop = new RenderLoop(g);
		}
		if (trackPending) {
			incrementPending();
		}
	}
	
	protected final void hideNotify()
	{
		if (loop != null) {
			// stop only clears a flag; the thread ends its current iteration and then calls onExit
			// on the scene.
			loop.stop();
		}
		if (trackPending) {
			incrementPending();
		}
	}
	
	public final void repaintNow()
	{
		// The surface draws first, then the off-screen buffer is flushed and the call waits for
		// queued paints.
		getSurface().draw();
		flushGraphics();
		serviceRepaints();
	}
	
	protected final void sizeChanged(int width, int height)
	{
		Surface r = getSurface();
		if (r==null) {
			return;
		}
		// The surface is reallocated to the new size before the screen is resized, and MainScreen
		// also lays out its content again.
		r.allocate(width, height, getGraphics());
		
		if (currentScreen!=null)
		{
			currentScreen.setSize(width, height);
			if (currentScreen instanceof MainScreen)
			{
				MainScreen main = (MainScreen)currentScreen;
				main.layoutContent();
			}
		}
		
		if (scene!=null) {
			scene.paint(getSurface().getGraphics());
		}
		
		if (trackPending) {
			incrementPending();
		}
	}
	
	public final RootScreen getCurrentScreen()
	{
		return currentScreen;
	}

}
