/*
 * Shared listener that clears a CachedTextComponent's wrapped lines when its size or text changes,
 * so the next getLines call wraps again; it ignores every other event. It casts the component it
 * is given, so it fits only CachedTextComponent instances.
 */
package unnamed;

final class CachedTextListener implements ComponentListener {
    CachedTextListener() {
    }

    public final void onSizeChanged(Component component) {
        ((CachedTextComponent) component).cache = null;
    }

    public final void onPositionChanged(Component component) {
    }

    public final void onAttached(Component component) {
    }

    public final void onDetached(Component component) {
    }

    public final void onStateChanged(Component component) {
    }

    public final void onTextChanged(Component component) {
        ((CachedTextComponent) component).cache = null;
    }

    public final void onFocusGained(Component component) {
    }

    public final void onFocusLost(Component component) {
    }
}
