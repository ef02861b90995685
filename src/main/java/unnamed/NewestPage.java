package unnamed;

import java.util.Vector;

/**
 * Newest list fetched page by page from the service under its own key.
 */
public final class NewestPage extends ResultListScreen
{

    public NewestPage() {
        super("newest", "新漫上架");
    }

    protected Vector fetchPage(int page) throws ApiException
    {
        MAService3 server = ServiceLocator2.getService();
        return server.fetchItems(getKey(), page);
    }
}
