package unnamed;

final class OpenChapterAction implements Executable {
    private Book book;

    OpenChapterAction(Book book) {
        this.book = book;
    }

    /**
     * Opens the page for this book's id.
     */
    public final void execute() {
        BaseApp.getInstance().getMainScreen().openPage(PageTypes.bookType(this.book.getId()));
    }
}
