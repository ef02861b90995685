package unnamed;

final class OpenBookAction implements Executable {
    private Book book;

    OpenBookAction(Book book) {
        this.book = book;
    }

    /**
     * Opens the section list for this book's id.
     */
    public final void execute() {
        BaseApp.getInstance().getMainScreen().openPage(PageTypes.bookType(this.book.getId()));
    }
}
