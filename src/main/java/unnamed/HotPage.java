package unnamed;

import java.util.Vector;

/**
 * Hot ranking loaded on show; each item must already be a Book, or the cast throws.
 */
public final class HotPage extends PagedList
{
    HotPage()
    {
        super("hot", "热门排行");
        setLoadOnShow(true);
    }

    public void onLoad() {}

    protected Vector fetchPage(int page) throws ApiException {
        MAService3 server = ServiceLocator2.getService();
        return server.fetchItems(getKey(), page);
    }

    protected ListItem toItem(Object obj) {
        return (Book) obj;
    }
}
