/*
 * Page lifecycle base class. enter runs onLoad once, prepares data through onPrepare, builds a
 * ScrollPanel with its content, and then registers key listeners on the main screen. exit removes
 * those listeners and hides the panel, or discards it for closable pages. loadState records
 * progress as 0, 2, 4 or 6, so a re-entry skips the steps already done, and reload and reloadNow
 * rerun preparation. By default, key and pointer events go to the focused component or to the
 * panel.
 */
package unnamed;

/**
 * 页的基类。进入时按需载入数据、在主界面的内容区建立自己的滚动面板，
 * 并把按键监听加到主界面上；离开时隐藏面板、移除监听，可关闭的页同时释放面板。
 * 没有自己的按键和触笔处理的页，由面板上获得焦点的组件处理。
 */
public abstract class Module implements KeyListener {
	private final String name;
	private String displayName;
	private Module parent;
	private boolean ready;
	private boolean closable;
	/**
	 * When set, entering a page that is already built prepares its data again and then rebuilds
	 * it.
	 */
	private boolean loadOnShow;
	/** 0 新建，2 已调用 onLoad，4 数据已准备，6 面板已建立 */
	private int loadState;
	private KeyListener[] keyListeners;
	protected ScrollPanel modulePanel;

	protected Module(String name, String displayName) {
		this.name = name;
		this.displayName = displayName;
	}

	public final String getName() {
		return name;
	}

	public final String getDisplayName() {
		return displayName;
	}

	public final void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public final Module getParent() {
		return parent;
	}

	public final void setParent(Module parent) {
		this.parent = parent;
	}

	/** 固定页保留自己的标题；动态页沿用上一页的标题。 */
	public final boolean isReady() {
		return ready;
	}

	public final void markReady() {
		ready = true;
	}

	public final int getLoadState() {
		return loadState;
	}

	public final void setClosable(boolean closable) {
		this.closable = closable;
	}

	public final void setLoadOnShow(boolean loadOnShow) {
		this.loadOnShow = loadOnShow;
	}

	public final ScrollPanel getModulePanel() {
		return modulePanel;
	}

	public final void attachTo(Bounds bounds) {
		if (modulePanel != null) {
			bounds.applyTo(modulePanel);
		}
	}

	public final void enter() {
		MainScreen screen = MainScreen.getCurrent();
		try {
			// onLoad runs only once per page; closing resets loadState to 2, not 0, so it never
			// repeats.
			if (loadState < 2) {
				onLoad();
				loadState = 2;
			}
			// Data is prepared on first entry, after a close, or on every entry when loadOnShow is
			// set and the page is built; for example, a loadOnShow page at state 6 drops to 4 and
			// is then rebuilt below.
			if (loadState < 4 || loadOnShow && loadState == 6) {
				reloadNow();
			}
			if (loadState < 6) {
				build();
			} else {
				// Already built: the existing panel is reused and only shown again.
				modulePanel.setVisible(true);
				onShow();
			}
		} catch (Exception e) {
			// A failure in any step goes to the screen; the focus and listener setup below still
			// runs.
			screen.handleError(e);
		}
		Component focus = screen.getFocusedComponent();
		Component[] focusable = modulePanel == null ? null : modulePanel.getFocusableComponents();
		// Focus moves to the first focusable component only when nothing visible holds it.
		if ((focus == null || !focus.isVisible()) && focusable != null && focusable.length > 0) {
			focusable[0].requestFocus();
		}
		// Kept in a field so that exit removes the same instances it added.
		keyListeners = createKeyListeners();
		for (int i = 0; keyListeners != null && i < keyListeners.length; i++) {
			screen.addKeyListener(keyListeners[i]);
		}
	}

	public final void exit() {
		MainScreen screen = MainScreen.getCurrent();
		for (int i = 0; keyListeners != null && i < keyListeners.length; i++) {
			screen.removeKeyListener(keyListeners[i]);
		}
		if (modulePanel != null) {
			modulePanel.setVisible(false);
		}
		onUnload();
		// Closable pages discard their panel and return to state 2, so the next enter prepares
		// data and builds again; other pages keep their panel and stay at state 6.
		if (closable && modulePanel != null) {
			modulePanel.removeFromParent();
			modulePanel = null;
			loadState = 2;
		}
	}

	/** 重新准备数据并立即重建内容。 */
	public final void reload() throws ApiException {
		// onUnload runs before preparation; if onPrepare throws, build is skipped and the old
		// panel stays.
		onUnload();
		reloadNow();
		build();
	}

	/** 只重新准备数据，内容在下次进入时重建。 */
	public final void reloadNow() throws ApiException {
		onPrepare();
		// State 4 is set only after onPrepare returns, so a thrown ApiException leaves the
		// previous state.
		loadState = 4;
	}

	private void build() {
		MainScreen screen = MainScreen.getCurrent();
		if (modulePanel != null) {
			// The old panel is detached before its replacement is created.
			modulePanel.removeFromParent();
		}
		// The second argument tells the panel whether this page is the one currently shown.
		modulePanel = new ScrollPanel(screen, this == screen.getCurrentPage());
		attachTo(screen.getContentArea());
		buildContent();
		onLayout();
		// State 6 is set before onShow, so the hook sees the page as built.
		loadState = 6;
		onShow();
	}

	/** 左软键：“选项”。 */
	public MenuItemAction[] getCommands() {
		return new MenuItemAction[] { MainScreen.getCurrent().optionsCommand };
	}

	/** 右软键：“返回”。 */
	public MenuItemAction getSoftKey() {
		return MainScreen.getCurrent().backCommand;
	}

	/** “选项”列表中本页的命令。 */
	public MenuItemAction[] getMenuItems() {
		return null;
	}

	protected void onLoad() {
	}

	protected void onPrepare() throws ApiException {
	}

	protected abstract void buildContent();

	protected void onLayout() {
	}

	protected void onShow() {
	}

	protected void onUnload() {
	}

	protected KeyListener[] createKeyListeners() {
		// By default the page itself is its only key listener.
		return new KeyListener[] { this };
	}

	/** 方向键移动焦点；按键交给获得焦点的组件。 */
	public void keyPressed(Component component, int keyCode) {
		Component focus = component.getFocusedComponent();
		if (focus != null) {
			focus.fireKeyPressed(keyCode);
			// After the focused component's own handlers run, the default listener also handles
			// the press for that component.
			Component.defaultKeyListener.keyPressed(focus, keyCode);
		} else {
			Component.defaultKeyListener.keyPressed(component, keyCode);
		}
	}

	public void keyReleased(Component component, int keyCode) {
		Component focus = component.getFocusedComponent();
		if (focus != null) {
			// Releases go only to the focused component; nothing happens when no component has
			// focus.
			focus.fireKeyReleased(keyCode);
		}
	}

	public void keyRepeated(Component component, int keyCode) {
	}

	public void onPointerDragged(Point pointer) {
	}

	/** 按下交给面板上的组件。 */
	public void onPointerPressed(Point pointer) {
		// Requires a built panel, because modulePanel is dereferenced directly.
		modulePanel.firePointerPressed(pointer.getX(), pointer.getY());
	}

	/** 抬起交给面板上的组件。 */
	public void onPointerReleased(Point pointer) {
		modulePanel.firePointerReleased(pointer.getX(), pointer.getY());
	}
}
