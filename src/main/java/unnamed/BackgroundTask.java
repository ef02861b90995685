/*
 * Runnable base that fixes at construction whether the task is a daemon; the no-argument
 * constructor makes it a non-daemon.
 */
package unnamed;

public abstract class BackgroundTask implements Runnable {
    private final boolean daemon;

    public final boolean isDaemon() {
        return daemon;
    }

    public BackgroundTask(boolean daemon) {
        this.daemon = daemon;
    }

    public BackgroundTask() {
        this(false);
    }

    public abstract void run();
}
