/*
 * Result list of free titles, queried page by page from the data source under the screen name
 * "free".
 */
package unnamed;

import java.util.Vector;

public final class FreePage extends ResultListScreen
{

    public FreePage() {
        super("free", "免费阅读");
    }

    protected Vector loadItems(int page) throws ApiException
    {
        DataSource server = ManagerLocator.getDataSource();
        return server.query(getName(), page);
    }
}
