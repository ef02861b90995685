package unnamed;

final class BookItemType implements ModuleProvider
{
    private String bookId = null;

    BookItemType(String key)
    {
        this.bookId = key;
    }

    /**
     * Builds the section list for one book; getKey uses SectionListScreen.toPageId, the same id the
     * screen is given.
     */
    public Module createModule()
    {
        return new SectionListScreen(bookId);
    }

    public final String getKey() {
        return SectionListScreen.toPageId(bookId);
    }
}
