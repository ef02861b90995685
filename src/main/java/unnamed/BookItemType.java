package unnamed;

final class BookItemType implements ModuleProvider
{
    private String bookKey = null;

    BookItemType(String key)
    {
        this.bookKey = key;
    }

    /**
     * Builds the section list for one book; getKey uses the same idFor.
     */
    public Module createModule()
    {
        return new SectionListScreen(bookKey);
    }

    public final String getKey() {
        return SectionListScreen.toPageId(bookKey);
    }
}
