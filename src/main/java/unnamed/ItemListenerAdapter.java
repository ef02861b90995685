package unnamed;

public abstract class ItemListenerAdapter implements ItemActionListener {
    /**
     * Selection is ignored; press and release both run the same action.
     */
    public final void itemSelected(Component component, int index) {
    }

    public final void itemPressed(Component component, int index) {
        // Press and release both call onItemAction, so one tap runs the action twice.
        this.onItemAction(index, AppEnv.getInstance().getSettings());
    }

    public final void itemReleased(Component component, int index) {
        this.onItemAction(index, AppEnv.getInstance().getSettings());
    }

    protected abstract void onItemAction(int index, Session session);
}
