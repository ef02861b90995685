package unnamed;

/**
 * Paged list whose items are used as ChapterEntryItem, with no commands.
 */
public abstract class ResultListScreen extends ListState {
    protected ResultListScreen(String id, String title) {
        super(id, title);
        this.setPagingEnabled(true);
    }

    public final void onLoad() {
    }

    protected final ListItem createItem(Object item) {
        return (ChapterEntryItem) item;
    }

    protected final ConfirmAction[] createCommands() {
        return new ConfirmAction[0];
    }

    /**
     * On first load only, caches section details for the entries already downloaded; later pages
     * skip this.
     */
    protected final void loadItems() throws ApiException {
        boolean wasLoaded = this.isLoaded();
        super.loadItems();
        if (!wasLoaded && this.items != null && this.items.size() > 0) {
            String[] ids = new String[this.items.size()];
            for (int i = 0; i < this.items.size(); ++i) {
                ids[i] = ((ChapterEntryItem) this.items.elementAt(i)).getId();
            }

            String[] available = ChapterPage.filterAvailable(ids);
            new SectionDetailLoader();
            SectionDetailLoader.getSectionDetails(available);
        }
    }
}
