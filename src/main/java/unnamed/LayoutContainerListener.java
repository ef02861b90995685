/*
 * Shared listener that asks a LayoutContainer's layout for a new pass when the container is
 * attached, or when it is resized while attached; the request is still dropped unless the
 * container is visible and has a width. It ignores every other event.
 */
package unnamed;

final class LayoutContainerListener implements ComponentListener {
    LayoutContainerListener() {
    }

    public final void onSizeChanged(Component component) {
        if (component.isAttached()) {
            ((LayoutContainer) component).layoutManager.requestLayout();
        }

    }

    public final void onPositionChanged(Component component) {
    }

    public final void onAttached(Component component) {
        ((LayoutContainer) component).layoutManager.requestLayout();
    }

    public final void onDetached(Component component) {
    }

    public final void onStateChanged(Component component) {
    }

    public final void onTextChanged(Component component) {
    }

    public final void onFocusGained(Component component) {
    }

    public final void onFocusLost(Component component) {
    }
}
