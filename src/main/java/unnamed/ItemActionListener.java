package unnamed;

/**
 * Callbacks for item events, each carrying the item's index.
 */
public interface ItemActionListener {
    void itemSelected(Component component, int index);

    void itemPressed(Component component, int index);

    void itemReleased(Component component, int index);
}
