package unnamed;

final class OpenBookAction implements Executable {
    private BookItem item;

    OpenBookAction(BookItem item) {
        this.item = item;
    }

    /**
     * Opens the catalog for this item's id.
     */
    public final void execute() {
        BaseApp.getInstance().getMainScreen().openPage(PageTypes.catalogType(this.item.getId()));
    }
}
