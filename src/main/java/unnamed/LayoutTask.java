/*
 * Queued by Layout.requestLayout. It lays out the bound container and then clears the pending flag
 * so that later requests can queue again.
 */
package unnamed;

final class LayoutTask extends BackgroundTask {
    private Layout layout;

    LayoutTask(Layout layout) {
        this.layout = layout;
    }

    public final void run() {
        this.layout.layout(Layout.getContainer(this.layout));
        Layout.setScheduled(this.layout, false);
    }
}
