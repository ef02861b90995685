package unnamed;

import java.util.Vector;

/**
 * Section list whose pages are fetched with the key "section?" plus the book id.
 */
public final class SectionListScreen extends ResultListScreen {
    private String queryKey;

    SectionListScreen(String bookId) {
        super(toPageId(bookId), null);
        this.queryKey = "section?" + bookId;
    }

    /**
     * For book id "5" this gives "section_5".
     */
    public static String toPageId(String bookId) {
        return "section_" + bookId;
    }

    protected final Vector loadItems(int page) throws ApiException {
        return ManagerLocator.getDataSource().query(this.queryKey, page);
    }
}
