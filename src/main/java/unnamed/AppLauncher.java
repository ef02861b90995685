package unnamed;

import javax.microedition.midlet.MIDlet;

public final class AppLauncher {
    // 工具类，不可实例化
    private AppLauncher() {
    }

    private static AppEnv appEnv = null;

    /**
     * 系统初始化
     *
     * @param midlet 主MIDlet
     * @param trackPending 为 true 时 AppEnv 只在有待处理事件时渲染
     */
    public static void init(final MIDlet midlet, final boolean trackPending) {
        // Platform setup runs at most once, even if init is called again.
        if (!Platform.isInitialized()) { // 初始化平台
            Platform.init(midlet);
        }
        if (appEnv == null) { // 建立窗口
            // Only the first call creates the canvas; later calls keep it and ignore a different
            // midlet or trackPending flag.
            appEnv = AppEnv.create(midlet, trackPending);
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
        // Throws if init has not run yet, since appEnv is still null here.
        appEnv.setCurrentScreen(screen);
        screen.runPendingTasks();
    }

    /**
     * 提交给程序来执行。
     *
     * @param task 要执行的任务
     */
    public static final void runTask(final BackgroundTask task) {
        // Before init the task is silently dropped, not queued.
        if (appEnv != null) {
            appEnv.postTask(task);
        }
    }
}
