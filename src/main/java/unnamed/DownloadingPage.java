/*
 * Lists items still downloading as DownloadListItem rows and queries the data source again on each
 * DownloadCompleteEvent. Like the downloaded list, it subscribes in onShow and unsubscribes in
 * onUnload.
 */
package unnamed;

import java.util.Vector;

public final class DownloadingPage extends PagedList implements EventHandler
{    
    DownloadingPage()
    {
        super("downloading", "正在下载");
    }
    
    public void onLoad() {}
    protected ListItem createItem(Object item) {
        // Data source items must be DownloadingItem, or the cast throws ClassCastException.
        return new DownloadListItem((DownloadingItem) item);
    }

    protected Vector loadItems(int page) throws ApiException {
        DataSource server = ManagerLocator.getDataSource();
        return server.query(getName(), page);
    }

    /**
     * Returns null unless items are listed; the delete-all prompt would then have nothing to act
     * on.
     */
    protected ConfirmAction[] getExtraCommands() {
        return getItemCount() > 0 ?
                new ConfirmAction[]{new DeleteAllDownloadingPrompt()} :
                null;
    }

    protected void onUnload()
    {
        EventBus.getInstance().unsubscribe(this);
        super.onUnload();
    }

    protected void onShow()
    {
        super.onShow();
        EventBus.getInstance().subscribeType(
                this, new EventType(DownloadCompleteEvent.class)
        );
    }

    public void handle(Event event)
    {
        if (event instanceof DownloadCompleteEvent)
        {
            try
            {
                // Any Exception from the reload is printed and dropped, keeping event dispatch
                // running.
                reload();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

    }
}
