package unnamed;

/**
 * 部件监听器。
 */
final class EditorStateListener implements ComponentListener {

    /**
     * 每当自身的大小改变的时会被调用。
     *
     * @param component 宿主部件
     */
    public final void onSizeChanged(final Component component) {
    }

    /**
     * 当部件获得焦点时被调用。
     *
     * @param component 部件
     */
    public final void onFocusGained(final Component component) {
        // Focus switches the state from 1 to 2; onFocusLost restores 1, matching the constructor
        // default.
        component.setState(2);
    }

    /**
     * 当部件失去焦点时被调用。
     *
     * @param component 部件
     */
    public final void onFocusLost(final Component component) {
        // Restores state 1 whatever the state was while focused.
        component.setState(1);
    }

    /**
     * 当位置改变时被调用。
     *
     * @param c the source Component.
     */
    public final void onPositionChanged(final Component c) {
    }

    /**
     * The remaining callbacks do nothing; only focus events alter the component.
     */
    public final void onTextChanged(final Component c) {
    }

    public final void onAttached(final Component c) {
    }

    public final void onDetached(final Component c) {
    }

    public final void onStateChanged(final Component c) {
    }

}
