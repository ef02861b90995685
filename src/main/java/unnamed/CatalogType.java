/*
 * Provider for the top-level catalog page under key "catalog".
 */
package unnamed;

final class CatalogType implements ModuleProvider
{
    public final Module createModule() {
        return new CatalogPage();
    }

    public final String getKey() {
        return "catalog";
    }
}
