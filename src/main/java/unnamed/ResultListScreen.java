package unnamed;

/**
 * Paged list whose items are used as ChapterEntryItem, with no commands.
 */
public abstract class ResultListScreen extends PagedList {
    protected ResultListScreen(String id, String title) {
        super(id, title);
        this.enableCache(true);
    }

    public final void onLoad() {
    }

    protected final ListItem createItem(Object item) {
        return (ChapterEntryItem) item;
    }

    protected final ConfirmAction[] getExtraCommands() {
        return new ConfirmAction[0];
    }

    /**
     * When the current page is not yet in the page cache, caches section details for its entries
     * not yet downloaded; a cached page skips this.
     */
    protected final void onPrepare() throws ApiException {
        boolean wasLoaded = this.isCached();
        super.onPrepare();
        if (!wasLoaded && this.items != null && this.items.size() > 0) {
            String[] ids = new String[this.items.size()];
            for (int i = 0; i < this.items.size(); ++i) {
                ids[i] = ((ChapterEntryItem) this.items.elementAt(i)).getId();
            }

            String[] available = ChapterPage.filterAvailable(ids);
            SectionDetailLoader.getSectionDetails(available);
        }
    }
}
