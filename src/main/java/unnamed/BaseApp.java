/*
 * Base for the application object. The constructor stores its one static instance, and that
 * instance owns the MIDlet and its Display, plus lazily built parts: the UI factory, user config,
 * menu extensions and module list. startApp shows a loading canvas and hands startup to
 * StartAppTask on its own thread. That task uses the package-level static helpers at the bottom to
 * register DAOs, pick the AppType and install the splash and main screens. exitWhenReady stops the
 * main loop and leaves the final notifyDestroyed to ExitWaiter. Subclasses supply the title, UI
 * factory, entity templates, DAO tables, modules, extensions and lifecycle hooks.
 */
package unnamed;

import java.util.Hashtable;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public abstract class BaseApp {
    // 唯一的
    private static BaseApp instance;

    /**
     * Returns the most recently constructed BaseApp, or null before any has been constructed.
     */
    public static BaseApp getInstance() {
        return instance;
    }

    private MIDlet midlet;

    public BaseApp(final MIDlet m) {
        midlet = m;
        display = Display.getDisplay(midlet);
        // Each constructor call replaces the static instance, so with several BaseApps getInstance
        // returns the last one built.
        instance = this;
    }

    // 应用类型 =====================

    private AppType appType;

    /**
     * 获取当前应用程序类型。
     *
     * @return the appType
     */
    public final AppType getAppType() {
        return appType;
    }

    // 生命周期 =====================

    public final void shutdown() {
        // Stops traffic counting before the subclass hook runs; unlike exitWhenReady it neither
        // stops the main loop nor destroys the MIDlet.
        TrafficCounter.stop();

        onDestroy();
    }

    /**
     * Exit sequence: show the ending splash, ask AppEnv to stop its loop, stop traffic counting,
     * pause one second, then start an ExitWaiter thread that calls notifyDestroyed once the loop
     * reports idle. The calling thread returns without waiting for that.
     */
    public final void exitWhenReady() {
        display.setCurrent(splashScreen);
        AppEnv.getInstance().stopLoop();
        TrafficCounter.stop();
        try {
            // An interrupt only cuts the pause short; the exit sequence continues.
            Thread.sleep(1000);
        } catch (final InterruptedException e) {
        }
        new ExitWaiter(this).start();
    }

    public final void startApp(final boolean trackPending) {
        // getUiFactory calls the subclass's createUiFactory here, so the subclass must be ready to
        // build its factory when startApp is called.
        loadingScreen = new SplashCanvas(getUiFactory().getLoadingImage()
        );
        display.setCurrent(loadingScreen);
        if (Debug.isEnabled()) {
            Debug.start("Application.startApp()");
        }

        // Startup work runs on a separate max-priority TaskThread while this method calls
        // waitForTask on it; an exception from that call is printed, not rethrown.
        final TaskThread thread = new TaskThread(new StartAppTask(this, trackPending), 0);
        thread.setPriority(Thread.MAX_PRIORITY);
        thread.start();

        try {
            thread.waitForTask();
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    // 组件 =====================

    private SplashCanvas loadingScreen;
    private SplashCanvas splashScreen;

    private Display display;

    // 框架 ==========

    private UiFactory uiFactory;

    public final UiFactory getUiFactory() {
        // Built on first use and cached; a null from createUiFactory is not kept, so the factory
        // is asked again on the next call.
        if (uiFactory == null) {
            uiFactory = createUiFactory();
        }
        return uiFactory;
    }

    // 页 ==========

    private Module[] activeModules;

    /**
     * 获取模块列表。
     *
     * @return 模块集合,绝不会为空。
     */
    public final Module[] getActiveModules() {
        // Built once: modules from createModules come first, then those of the current AppType,
        // each marked ready, and a null from either side counts as empty. Two own modules and
        // three AppType modules give five entries, own at indexes 0 and 1 and AppType ones at 2 to
        // 4. appType must be set by initAppType before the first call, and the cached array stays
        // even if appType changes later.
        if (activeModules == null) { // 自身的
            Module[] rtvs = createModules();
            if (rtvs == null) {
                rtvs = new Module[] {
                };
            }

            Module[] base = appType.getModules();
            if (base == null) {
                base = new Module[0];
            }

            final Module[] targetModules = new Module[rtvs.length + base.length];

            int moduleIndex = 0;
            for (int i = 0; i < rtvs.length; i++) {
                targetModules[moduleIndex] = rtvs[i];
                // A null element in either source array would fail here, since markReady is called
                // on each entry.
                targetModules[moduleIndex].markReady();
                moduleIndex++;
            }
            for (int i = 0; i < base.length; i++) {
                targetModules[moduleIndex] = base[i];
                targetModules[moduleIndex].markReady();
                moduleIndex++;
            }

            activeModules = targetModules;
        }
        return activeModules;
    }

    public final ModuleRegistry getPageManager() {
        if (pageManager == null) {
            pageManager = ModuleRegistry.getInstance();
        }
        return pageManager;
    }

    private ModuleRegistry pageManager;

    // 菜单 ============

    private MenuItemPair[] extensions;

    public final MenuItemPair[] getExtensions() {
        // createExtensions is called once; a null result is cached as an empty array so callers
        // never get null.
        if (extensions == null) {
            extensions = createExtensions();
            if (extensions == null) {
                extensions = new MenuItemPair[0];
            }
        }
        return extensions;
    }

    protected abstract MenuItemPair[] createExtensions();

    // 资源数据 ===================

    private UserConfig userConfig;

    public final UserConfig getUserConfig() {
        // Created on first use; StartAppTask calls this during startup so the config exists before
        // any screen is built.
        if (userConfig == null) {
            userConfig = createUserConfig();
        }
        return userConfig;
    }

    protected UserConfig createUserConfig() {
        return new UserConfig();
    }

    // ui 配置 ==========================

    /**
     * 获取主面板。
     *
     * @return 主面板，尚未创建时为 null
     */
    public final MainScreen getMainScreen() {
        return mainScreen;
    }

    private MainScreen mainScreen;

    public final String buildUrl(final String path) {
        // Server-URL is read from the application properties once and cached with a trailing
        // slash, so a base of api and a path of list give api/list. When the property is missing
        // an error is logged and a RuntimeException thrown, and because nothing is cached the next
        // call reads the property again.
        if (serverUrl == null) {
            serverUrl = midlet.getAppProperty("Server-URL");
            if (serverUrl == null) {
                Log.error("Server-URL property not found.");
                throw new RuntimeException("Server-URL NOT SET.");
            }
            if (!serverUrl.endsWith("/")) {
                serverUrl += "/";
            }
        }
        return serverUrl + path;
    }

    private String serverUrl = null;

    public final String getAppProperty(final String key) {
        return midlet.getAppProperty(key);
    }

    // 抽象 ==============================================================

    public abstract String getDefaultTitle();

    /**
     * 主界面显示后调用一次。
     * <p/>
     * 运行在启动线程上，允许抛出异常。
     */
    protected abstract void onStart();

    /**
     * 当程序退出时调用一次。
     */
    protected abstract void onDestroy();

    protected abstract UiFactory createUiFactory();

    // 【【【初始化】】】

    /**
     * 创建所有的全局菜单
     */
    protected abstract RecordEntity[] createEntityTemplates();

    /**
     * 创建查询内容提供器，以键值对的方式返回所有的查询内容。
     *
     * @return 返回 null 表示不需要查询方案
     */
    protected abstract Hashtable createListDaos();

    /**
     * 创建所有的应用提供器，以键值对的方式返回所有的应用。
     *
     * @return 返回 null 表示不需要应用方案
     */
    protected abstract Hashtable createDetailDaos();

    /**
     * 创建模块列表。
     *
     * @return 模块列表
     */
    protected abstract Module[] createModules();

    // end 【【【初始化】】】

    ////////////

    static MIDlet getMidlet(final BaseApp ref) {
        // Package-level static accessors like this one let StartAppTask and ExitWaiter reach
        // private state without public getters or setters.
        return ref.midlet;
    }

    static void registerListDaos(final BaseApp ref) {
        final Hashtable daos = ref.createListDaos();
        if (daos != null) {
            // The log provider is added only when the subclass returns a table; it replaces any
            // entry under the same key and changes the subclass's own table.
            daos.put("log", new LogListProvider());
            final ElementIterator data = new CollectionUtil(daos.keys());
            while (data.hasNext()) {
                final Object key = data.next();
                final Object value = daos.get(key);
                // Entries with a non-String key or a non-ListDao value are skipped with a
                // message.
                if (key instanceof String && value instanceof ListDao) {
                    DaoRegistry.registerListDao((String) key, (ListDao) value);
                } else {
                    System.err.println(" can't regist dao, key is not a String object, or value is not a ListDAO object.");
                }
            }
        }
    }

    static void registerDetailDaos(final BaseApp ref) {
        // Same checks as for list DAOs, but entries go to the detail table used by DaoRegistry's
        // name?parameter lookup, and no log provider is added.
        final Hashtable daos = ref.createDetailDaos();
        if (daos != null) {
            final ElementIterator data = new CollectionUtil(daos.keys());
            while (data.hasNext()) {
                final Object key = data.next();
                final Object value = daos.get(key);
                if (key instanceof String && value instanceof ListDao) {
                    DaoRegistry.registerDetailDao((String) key, (ListDao) value);
                } else {
                    System.err.println(" can't regist dao, key is not a String object, or value is not a ListDAO object.");
                }
            }
        }
    }

    static void initAppType(final BaseApp ref) {
        // Fallback order: the stored AppType from AppType.load, then the Application-Type
        // application property, then PRODUCT, so appType is never left null.
        ref.appType = AppType.load();
        if (ref.appType == null) {
            ref.appType = AppType.byKey(ref.getAppProperty("Application-Type"));
        }
        if (ref.appType == null) {
            ref.appType = AppType.PRODUCT;
        }
    }

    /**
     * Used by StartAppTask; the ending-image splash set here is what exitWhenReady shows.
     */
    static void setSplashScreen(final BaseApp ref, final SplashCanvas newSplashScreen) {
        ref.splashScreen = newSplashScreen;
    }

    static void setMainScreen(final BaseApp ref, final MainScreen newMainScreen) {
        ref.mainScreen = newMainScreen;
    }

    static void setLoadingScreen(final BaseApp ref, final SplashCanvas newLoadingScreen) {
        ref.loadingScreen = newLoadingScreen;
    }
}
