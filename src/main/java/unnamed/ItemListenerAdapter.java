package unnamed;

public abstract class ItemListenerAdapter implements ItemActionListener {
    /**
     * Key presses are ignored; the action runs on the release and on each repeat.
     */
    public final void itemSelected(Component component, int index) {
    }

    public final void itemPressed(Component component, int index) {
        // Component.fireKeyReleased calls itemPressed, and fireKeyRepeated calls itemReleased.
        this.onItemAction(index, AppEnv.getInstance().getSettings());
    }

    public final void itemReleased(Component component, int index) {
        this.onItemAction(index, AppEnv.getInstance().getSettings());
    }

    protected abstract void onItemAction(int index, Session session);
}
