/*
 * Callbacks a Component sends to its component listeners. Size, position, state and text changes
 * are sent only once the component is attached.
 */
package unnamed;

public interface ComponentListener {

    void onSizeChanged(Component component);

    void onPositionChanged(Component component);

    void onAttached(Component component);

    void onDetached(Component component);

    void onStateChanged(Component component);

    void onTextChanged(Component component);

    void onFocusGained(Component component);

    void onFocusLost(Component component);
}
