package unnamed;

/**
 * 触屏侦听器
 */
final class TouchListener implements PointerListener {

    public final void pointerReleased(final Component component, final int x, final int y) {
    }

    /**
     * Only presses open the editor, and only on a focused component; releases and drags do
     * nothing.
     */
    public final void pointerPressed(final Component component, final int x, final int y) {
        // 服从焦点
        if (component.hasFocus()) {
            ((TextEditor) component).openEditor();
        }
    }

    public final void pointerDragged(final Component component, final int x, final int y) {
    }

}
