package unnamed;

/**
 * 起始页：主界面每个模块一个图标，图标按模块名取自皮肤，选中即打开该模块。
 */
final class MenuModule extends Module implements ItemActionListener {

	MenuModule() {
		super("menus", BaseApp.getInstance().getStartPage());
	}

	protected final void buildContent() {
		Module[] modules = MainScreen2.getCurrent().getModules();
		getModulePanel().setLayoutManager(new GridLayout(1, 3));
		for (int i = 0; i < modules.length; i++) {
			SoftKey icon = new SoftKey(getModulePanel(), modules[i].getDisplayName());
			icon.setStyle("menuButton");
			icon.setIcon(modules[i].getName());
			icon.addAction(new ModuleOpenAction(modules[i], modules[i].getName()));
		}
	}

	protected final void onShow() {
		if (getModulePanel().getChildCount() > 0) {
			getModulePanel().getChild(0).requestFocus();
		}
	}

	/** 右软键：“退出”。 */
	public final MenuItemAction getSoftKey() {
		return MainScreen2.getCurrent().backCommand;
	}

	protected final ItemActionListener[] createCommands() {
		return new ItemActionListener[] { this };
	}

	public final void itemSelected(Component component, int keyCode) {
	}

	/** 方向键移动焦点，确认键打开获得焦点的模块。 */
	public final void itemPressed(Component component, int keyCode) {
		Component focus = MainScreen2.getCurrent().getFocusRoot();
		if (keyCode == Platform.getInstance().getScreen().selectKey && focus instanceof SoftKey) {
			((SoftKey) focus).release();
		} else if (focus != null) {
			Component.defaultKeyListener.itemSelected(focus, keyCode);
		}
	}

	public final void itemReleased(Component component, int keyCode) {
	}

	public final void onPointerReleased(Point pointer) {
		Component target = getModulePanel().getComponentAt(pointer.getX(), pointer.getY());
		if (target instanceof SoftKey) {
			((SoftKey) target).release();
		}
	}
}
