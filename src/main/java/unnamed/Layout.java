/*
 * Base for layout strategies bound to one LayoutContainer. requestLayout coalesces requests: it
 * queues a single LayoutTask only when none is pending and the container is attached, visible and
 * has a width. The task clears the pending flag after laying out.
 */
package unnamed;

public abstract class Layout {
    public static final Layout DEFAULT_LAYOUT = new NoLayout();
    private boolean scheduled = false;
    private LayoutContainer container = null;

    protected abstract void layout(LayoutContainer container);

    protected final void requestLayout() {
        if (!this.scheduled && this.container != null && this.container.isAttached() && this.container.isVisible() && this.container.isReady()) {
            this.scheduled = true;
            AppLauncher.runTask(new LayoutTask(this));
        }

    }

    final void setContainer(LayoutContainer container) {
        this.container = container;
    }

    static LayoutContainer getContainer(Layout layout) {
        return layout.container;
    }

    static void setScheduled(Layout layout, boolean scheduled) {
        layout.scheduled = scheduled;
    }
}
