/*
 * Callbacks for pointer press, release and drag on a component, with the coordinates of the point.
 */
package unnamed;

public interface PointerListener {
    void pointerPressed(Component component, int x, int y);

    void pointerReleased(Component component, int x, int y);

    void pointerDragged(Component component, int x, int y);
}
