package unnamed;

import java.util.Vector;

/**
 * Lists active downloads and refreshes when a download completes.
 */
public final class DownloadingPage extends PagedList implements EventHandler
{    
    DownloadingPage()
    {
        super("downloading", "正在下载");
    }
    
    public void onLoad() {}
    protected ListItem toItem(Object item) {
        return new DownloadItem((DownloadingItem) item);
    }

    protected Vector fetchPage(int page) throws ApiException {
        MAService3 server = ServiceLocator2.getService();
        return server.fetchItems(getKey(), page);
    }

    /**
     * No menu command is offered for an empty list.
     */
    protected MenuCommand2[] loadModule() {
        return getItemCount() > 0 ?
                new MenuCommand2[]{new DeleteAllDownloadsPrompt()} :
                null;
    }

    /**
     * Stops listening before the base teardown runs.
     */
    protected void onUnload()
    {
        EventBus.getInstance().unsubscribe(this);
        super.onUnload();
    }

    /**
     * Subscription matches on the DownloadCompleteEvent class.
     */
    protected void onShow()
    {
        super.onShow();
        EventBus.getInstance().subscribeType(
                this, new EventType(new DownloadCompleteEvent("").getClass())
        );
    }

    public void handle(Event event)
    {
        if (event instanceof DownloadCompleteEvent)
        {
            try
            {
                // Failures are printed and swallowed so the handler never throws.
                reload();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

    }
}
