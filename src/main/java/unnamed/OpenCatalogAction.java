/*
 * On each execute, opens on the app's main screen the catalog page type built from the item's id.
 */
package unnamed;

final class OpenCatalogAction implements Executable {
    private CatalogItem item;

    OpenCatalogAction(CatalogItem item) {
        this.item = item;
    }

    public final void execute() {
        BaseApp.getInstance().getMainScreen().openPage(PageTypes.catalogType(this.item.getId()));
    }
}
