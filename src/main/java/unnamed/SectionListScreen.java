package unnamed;

import java.util.Vector;

/**
 * Section list whose pages are fetched with the key "section?" plus the section.
 */
public final class SectionListScreen extends ResultListScreen {
    private String sectionKey;

    SectionListScreen(String section) {
        super(toPageId(section), (String) null);
        this.sectionKey = null;
        this.sectionKey = "section?" + section;
    }

    /**
     * For "5" this gives "section_5".
     */
    public static String toPageId(String section) {
        return "section_" + section;
    }

    protected final Vector loadItems(int page) throws ApiException {
        return ManagerLocator.getService().query(this.sectionKey, page);
    }
}
