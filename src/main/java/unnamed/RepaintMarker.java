package unnamed;

/**
 * Marks every visited component for repaint.
 */
final class RepaintMarker implements ComponentVisitor {

    public final void accept(Component component) {
        // Only sets the flag; nothing is painted here.
        component.skin.needsRepaint = true;
    }
}
