/*
 * A pointer listener each Container registers. It forwards every pointer event, in absolute
 * coordinates, to the component that getComponentAt finds. A press also gives that component focus
 * when it can take it.
 */
package unnamed;

final class DefaultPointerListener implements PointerListener {

    public final void pointerPressed(Component component, int absX, int absY) {
        Container container = (Container) component;
        Component target = container.getComponentAt(absX, absY);
        // A hit on the container itself, or a point outside it, is dropped, so the container never
        // re-dispatches to itself.
        if (target != null && target != container) {
            if (target != null && target.canFocus()) {
                target.requestFocus();
            }
            
            // The target's own pointer listeners run after the focus change.
            target.firePointerPressed(absX, absY);
        }
    }

    public final void pointerReleased(Component component, int absX, int absY) {
        Container container = (Container) component;
        Component target = container.getComponentAt(absX, absY);
        if (target != null && target != container) {
            target.firePointerReleased(absX, absY);
        }
    }

    public final void pointerDragged(Component component, int absX, int absY) {
        Container container = (Container) component;
        Component target = container.getComponentAt(absX, absY);
        if (target != null && target != container) {
            target.firePointerDragged(absX, absY);
        }
    }
}
