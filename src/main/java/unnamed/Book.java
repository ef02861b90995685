package unnamed;

/**
 * Module entry that opens the book page for its id.
 */
public final class Book extends BaseModule {
    public Book(String id, String label) {
        this.setId(id);
        this.setLabel(label);
    }

    public final Executable getCommand() {
        return new OpenChapterAction(this);
    }
}
