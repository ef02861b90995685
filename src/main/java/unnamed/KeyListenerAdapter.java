package unnamed;

public abstract class KeyListenerAdapter implements KeyListener {
    /**
     * Key presses are ignored; the action runs on the release and on each repeat.
     */
    public final void keyPressed(Component component, int keyCode) {
    }

    public final void keyReleased(Component component, int keyCode) {
        this.onKey(keyCode, AppEnv.getInstance().getSettings());
    }

    public final void keyRepeated(Component component, int keyCode) {
        this.onKey(keyCode, AppEnv.getInstance().getSettings());
    }

    protected abstract void onKey(int keyCode, Session session);
}
