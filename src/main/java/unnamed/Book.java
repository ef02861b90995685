package unnamed;

/**
 * List row for a book; selecting it opens the book's section list.
 */
public final class Book extends BaseListItem {
    public Book(String id, String label) {
        this.setId(id);
        this.setLabel(label);
    }

    public final Executable getCommand() {
        return new OpenBookAction(this);
    }
}
