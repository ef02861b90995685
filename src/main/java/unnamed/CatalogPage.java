/*
 * Paged list of catalog entries fetched from the data source, loading when shown. The no-argument
 * form queries "catalog"; the id form queries "catalog?<id>" under page id "catalog_<id>".
 */
package unnamed;

import java.util.Vector;

public final class CatalogPage extends PagedList
{
    private String queryKey = null;
    public CatalogPage()
    {
        super("catalog", "漫画书屋");
        this.queryKey = "catalog";
        setLoadOnShow(true);
    }
    
    CatalogPage(String catId)
    {
        super(CatalogPage.idFor(catId),null);
        this.queryKey = "catalog?" + catId;
        setLoadOnShow(true);
    }
    
    public static String idFor(String catId)
    {
        return "catalog_" + catId;
    }
    
    /**
     * Items must already be ListItem objects; they are passed through uncast otherwise, so any
     * other type throws ClassCastException.
     */
    protected ListItem createItem(Object cat) {
        return (ListItem) cat;
    }

    protected Vector loadItems(int page) throws ApiException
    {
        DataSource server = ManagerLocator.getDataSource();
        return server.query(queryKey, page);
    }

    protected void onLoad() {}
}
