package unnamed;

/**
 * Subclasses implement only onKey; the three key methods are final, and each event reads the key
 * settings from AppEnv again.
 */
public abstract class KeyListenerAdapter implements KeyListener {
    /**
     * Key presses are ignored; the action runs on the release and on each repeat.
     */
    public final void keyPressed(Component component, int keyCode) {
    }

    public final void keyReleased(Component component, int keyCode) {
        this.onKey(keyCode, AppEnv.getInstance().getKeySettings());
    }

    public final void keyRepeated(Component component, int keyCode) {
        this.onKey(keyCode, AppEnv.getInstance().getKeySettings());
    }

    protected abstract void onKey(int keyCode, KeySettings keys);
}
