package unnamed;

/**
 * Marks every visited component for repaint. The container argument is not stored.
 */
final class LayoutInvalidator implements ComponentVisitor {

    LayoutInvalidator(Container container) {
    }
    
    public final void accept(Component component) {
        component.skin.needsRepaint = true;
    }
}
