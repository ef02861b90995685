/*
 * Result list of newly listed titles, each page queried from the data source under the screen name
 * "newest".
 */
package unnamed;

import java.util.Vector;

public final class NewestPage extends ResultListScreen
{

    public NewestPage() {
        super("newest", "新漫上架");
    }

    protected Vector loadItems(int page) throws ApiException
    {
        DataSource server = ManagerLocator.getDataSource();
        return server.query(getName(), page);
    }
}
