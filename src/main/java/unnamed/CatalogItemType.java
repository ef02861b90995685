package unnamed;

final class CatalogItemType implements ModuleProvider
{
    private String catalog = null;

    CatalogItemType(String catalog)
    {
        this.catalog = catalog;
    }

    /**
     * Builds a category page; its id agrees with getKey through idFor.
     */
    public Module createModule()
    {
        return new CatalogPage(catalog);
    }

    public final String getKey() {
        return CatalogPage.idFor(catalog);
    }
}
