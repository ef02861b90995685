/*
 * Queued by the RootScreen constructor to attach the screen later by calling initialize.
 */
package unnamed;

final class RootUpdateTask extends BackgroundTask {
    private RootScreen screen;

    RootUpdateTask(RootScreen screen) {
        this.screen = screen;
    }

    public final void run() {
        this.screen.initialize();
    }
}
