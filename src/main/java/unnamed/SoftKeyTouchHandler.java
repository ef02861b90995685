package unnamed;

/**
 * Handles touches on the soft keys.
 */
final class SoftKeyTouchHandler implements PointerListener {

    SoftKeyTouchHandler(final MainScreen2 screen2) {
        screen = screen2;
    }

    public final void pointerDragged(final Component c, final int x, final int y) {
    }

    public final void pointerPressed(final Component c, final int x, final int y) {
    }

    public final void pointerReleased(final Component c, final int x, final int y) {
        // Both keys are checked on the same press, so one press can trigger both if the areas
        // overlap.
        if (MainScreen2.peekLeftKey(screen) != null && MainScreen2.peekLeftKey(screen).containsPoint(x, y)) {
            MainScreen2.peekLeftKey(screen).release();
        }
        if (MainScreen2.peekRightKey(screen) != null && MainScreen2.peekRightKey(screen).containsPoint(x, y)) {
            MainScreen2.peekRightKey(screen).release();
        }
    }

    private MainScreen2 screen;
}
