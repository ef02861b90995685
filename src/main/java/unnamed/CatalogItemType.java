/*
 * Provider for one catalog's page; getKey uses CatalogPage.idFor, the same id that constructor
 * gives the page.
 */
package unnamed;

final class CatalogItemType implements ModuleProvider
{
    private String catalogId = null;

    CatalogItemType(String catalogId)
    {
        this.catalogId = catalogId;
    }

    public Module createModule()
    {
        return new CatalogPage(catalogId);
    }

    public final String getKey() {
        return CatalogPage.idFor(catalogId);
    }
}
