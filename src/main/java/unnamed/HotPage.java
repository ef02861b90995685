/*
 * Paged list of popular books that loads when shown. It queries the data source with its name
 * "hot", and each item must be a Book.
 */
package unnamed;

import java.util.Vector;

public final class HotPage extends PagedList
{
    HotPage()
    {
        super("hot", "热门排行");
        setLoadOnShow(true);
    }

    public void onLoad() {}

    protected Vector loadItems(int page) throws ApiException {
        DataSource server = ManagerLocator.getDataSource();
        return server.query(getName(), page);
    }

    protected ListItem createItem(Object obj) {
        return (Book) obj;
    }
}
