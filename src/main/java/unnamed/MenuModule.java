/*
 * Start page named menus, titled with the app's default title.
 */
package unnamed;

/**
 * 起始页：主界面每个模块一个图标，图标按模块名取自皮肤，选中即打开该模块。
 */
final class MenuModule extends Module {

	MenuModule() {
		super("menus", BaseApp.getInstance().getDefaultTitle());
	}

	protected final void buildContent() {
		Module[] modules = MainScreen.getCurrent().getModules();
		getModulePanel().setLayoutManager(new GridLayout(1, 3));
		for (int i = 0; i < modules.length; i++) {
			SoftKey icon = new SoftKey(getModulePanel(), modules[i].getDisplayName());
			icon.setStyle("menuButton");
			icon.setIcon(modules[i].getName());
			// Each icon switches the main screen to its module; the icon image is looked up by the
			// module name.
			icon.addAction(new ModuleOpenAction(modules[i], modules[i].getName()));
		}
	}

	/** 右软键：“退出”。 */
	public final MenuItemAction getSoftKey() {
		// Replaces the inherited back command, so the start page offers exit instead.
		return MainScreen.getCurrent().exitCommand;
	}
}
