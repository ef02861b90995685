package unnamed;

import javax.microedition.midlet.MIDlet;

public final class AppLauncher {
    // 工具类，不可实例化
    private AppLauncher() {
    }

    private static AppEnv instance = null;

    /**
     * 系统初始化
     *
     * @param midlet 主MIDlet
     * @param client 传给 AppEnv 的启动参数
     */
    public static void init(final MIDlet midlet, final boolean client) {
        // Platform setup runs at most once, even if init is called again.
        if (!Platform.isInitialized()) { // 初始化平台
            Platform.init(midlet);
        }
        if (instance == null) { // 建立窗口
            // Only the first call creates the canvas; later calls keep it and ignore a different
            // midlet or client flag.
            instance = AppEnv.create(midlet, client);
        }
    }

    /**
     * 显示一个屏幕
     *
     * @param screen 页
     */
    public static void showScreen(final RootScreen screen) {
        if (screen == null) { // 不能用空画面
            return;
        }
        // Throws if init has not run yet, since instance is still null here.
        instance.setCurrentScreen(screen);
        screen.runPendingTasks();
    }

    /**
     * 提交给程序来执行。
     *
     * @param task 要执行的任务
     */
    public static final void runTask(final BackgroundTask task) {
        // Before init the task is silently dropped, not queued.
        if (instance != null) {
            instance.postTask(task);
        }
    }
}
