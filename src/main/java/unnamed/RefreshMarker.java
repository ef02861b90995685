/*
 * Visitor that sets the repaint flag on each visited component that has a skin, so its next paint
 * draws.
 */
package unnamed;

final class RefreshMarker implements ComponentVisitor {
    public final void accept(Component component) {
        if (component.skin != null) {
            component.skin.needsRepaint = true;
        }
    }
}
