/*
 * Thread that busy-waits until AppEnv's main loop is idle, then destroys the MIDlet.
 */
package unnamed;

final class ExitWaiter extends Thread {

    ExitWaiter(final BaseApp base) {
        app = base;
    }

    public final void run() {
        while (!AppEnv.getInstance().isLoopIdle()) { // 等待主循环停下来
            try {
                // sleep(0) only yields between idle checks; there is no timeout.
                sleep(0);
            } catch (final InterruptedException e) {
            }
        }
        BaseApp.getMidlet(app).notifyDestroyed();
    }

    private BaseApp app;

}
