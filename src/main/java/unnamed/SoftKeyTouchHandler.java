/*
 * Pointer listener that triggers the left or right soft key when a touch is released inside it.
 */
package unnamed;

final class SoftKeyTouchHandler implements PointerListener {

    SoftKeyTouchHandler(final MainScreen screen2) {
        screen = screen2;
    }

    public final void pointerDragged(final Component c, final int x, final int y) {
    }

    public final void pointerPressed(final Component c, final int x, final int y) {
    }

    public final void pointerReleased(final Component c, final int x, final int y) {
        // Each key is tested on its own, so a point inside both releases both, and a missing soft
        // key is skipped.
        if (screen.getLeftSoftKey() != null && screen.getLeftSoftKey().containsPoint(x, y)) {
            screen.getLeftSoftKey().release();
        }
        if (screen.getRightSoftKey() != null && screen.getRightSoftKey().containsPoint(x, y)) {
            screen.getRightSoftKey().release();
        }
    }

    private MainScreen screen;
}
