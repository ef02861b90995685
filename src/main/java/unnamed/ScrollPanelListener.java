/*
 * Pointer handler for the ScrollPanel's vertical bar. A point in the strip to the right of the
 * viewport pages up when it is above the thumb and pages down when it is at or below the thumb's
 * end. The thumb covers the panel height scaled by the scroll offset and viewport over the content
 * height.
 */
package unnamed;

final class ScrollPanelListener extends PointerAdapter {
    private ScrollPanel panel;

    ScrollPanelListener(ScrollPanel panel) {
        this.panel = panel;
    }

    protected final void handlePointer(Component component, int x, int y) {
        Point local = panel.toLocalPoint(new Point(x, y));
        if (panel.canScrollVertically() && local.getX() >= panel.getViewportWidth() && local.getX() <= panel.getWidth()) {
            // e.g. height 200, scrollY 400, content 1000: the thumb runs from 80 to 200 * 600 /
            // 1000 = 120.
            int thumbTop = panel.getHeight() * panel.getScrollY() / panel.getContentHeight();
            if (local.getY() > 0 && local.getY() < thumbTop) {
                panel.scrollUp();
            } else {
                int thumbBottom = panel.getHeight() * (panel.getScrollY() + panel.getViewportHeight()) / panel.getContentHeight();
                if (local.getY() >= thumbBottom && local.getY() <= panel.getHeight()) {
                    panel.scrollDown();
                }
            }
        }

    }
}
