package unnamed;

/**
 * Module entry that opens the catalog page for its id.
 */
public final class BookItem extends BaseModule {
    public BookItem(String id, String label) {
        this.setId(id);
        this.setLabel(label);
    }

    public final Executable getCommand() {
        return new OpenBookAction(this);
    }
}
