package unnamed;

/**
 * Key callbacks for the component that received the event, with the key code.
 */
public interface KeyListener {
    void keyPressed(Component component, int keyCode);

    void keyReleased(Component component, int keyCode);

    void keyRepeated(Component component, int keyCode);
}
