/*
 * A listener that every Component registers in its constructor. It turns state, text, focus,
 * detach and geometry changes into repaint requests and completes attachment.
 */
package unnamed;

final class DefaultComponentListener implements ComponentListener {

    public final void onSizeChanged(final Component component) {
        if (component.isAttached()) {
            component.invalidateParent();
        }
    }

    public final void onPositionChanged(final Component component) {
        component.invalidateParent();
    }

    public final void onAttached(final Component component) {
        // Attached is set first, so the setWidth and setHeight calls below notify listeners and
        // invalidate the parent.
        Component.markAttached(component, true);
        
        if (component.skin != null) {
            component.skin.needsRepaint = true;
        }
        
        // A zero width or height is replaced with the preferred size. Nonzero sizes set before
        // attachment are kept.
        if (component.getWidth() == 0) {
            component.setWidth(component.getPreferredWidth());
        }
        if (component.getHeight() == 0) {
            component.setHeight(component.getPreferredHeight());
        }
    }

    public final void onDetached(final Component component) {
        // The detached component's area is repainted through its parent chain.
        component.invalidateParent();
    }

    public final void onStateChanged(Component component) {
        component.invalidate();
    }
    
    public final void onTextChanged(Component component) {
        component.invalidate();
    }

    public final void onFocusGained(Component component) {
        component.invalidate();
    }
    
    public final void onFocusLost(Component component) {
        component.invalidate();
    }
}
