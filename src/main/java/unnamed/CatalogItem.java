package unnamed;

/**
 * List row for a category; selecting it opens the catalog page for its id.
 */
public final class CatalogItem extends BaseListItem {
    public CatalogItem(String id, String label) {
        this.setId(id);
        this.setLabel(label);
    }

    /**
     * A new action bound to this item is built on every call.
     */
    public final Executable getCommand() {
        return new OpenCatalogAction(this);
    }
}
