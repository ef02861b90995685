/*
 * Pointer listener for popup screens that reacts only to releases. It releases whichever of the
 * main screen's soft keys contains the point, checking the left key first, so one release triggers
 * at most one key.
 */
package unnamed;

final class PointerEventHandler implements PointerListener {
    public final void pointerDragged(Component component, int x, int y) {
    }

    public final void pointerPressed(Component component, int x, int y) {
    }

    public final void pointerReleased(Component component, int x, int y) {
        // Fails if there is no current MainScreen instance.
        MainScreen current = MainScreen.getCurrent();
        SoftKey button = current.getLeftSoftKey();
        if (button != null && button.containsPoint(x, y)) {
            button.release();
        } else {
            button = current.getRightSoftKey();
            if (button != null && button.containsPoint(x, y)) {
                button.release();
            }
        }

    }
}
