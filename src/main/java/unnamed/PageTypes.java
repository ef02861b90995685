/*
 * Collects the module providers. Fixed screens share one provider instance each. Catalogs and
 * books get a new provider per call, whose key embeds the given id, so each catalog or book maps
 * to its own module key.
 */
package unnamed;

public final class PageTypes extends MenuTypes
{

    public static final ModuleProvider HELP = new HelpType();
    public static final ModuleProvider CATALOG = new CatalogType();
    public static final ModuleProvider NEWEST = new NewestType();
    public static final ModuleProvider HOT = new HotType();
    public static final ModuleProvider FREE = new FreeType();
    public static final ModuleProvider DOWNLOADED = new DownloadedType();
    public static final ModuleProvider DOWNLOADING = new DownloadingType();

    public static final ModuleProvider SEARCH = new SearchType();
    public static final ModuleProvider ACCOUNT = new AccountType();

    /**
     * Each call returns a fresh provider; equal ids give equal keys but distinct objects.
     */
    public static final ModuleProvider catalogType(String key) {
        return new CatalogItemType(key);
    }

    public static final ModuleProvider bookType(String key) {
        return new BookItemType(key);
    }
}
