/*
 * Lists downloaded items, each wrapped in a FolderItem, and reloads the list from the data source
 * whenever a DownloadCompleteEvent arrives. The page subscribes to the event bus in onShow and
 * unsubscribes in onUnload, so events reach it only between those calls.
 */
package unnamed;

import java.util.Vector;

public final class DownloadedPage extends PagedList implements EventHandler
{
    public DownloadedPage()
    {
        super("downloaded", "我的漫画");
    }

    public void onLoad() {}
    protected ListItem createItem(Object item) {
        // Every item from the data source must be a DownloadedItem, or the cast throws
        // ClassCastException.
        return new FolderItem((DownloadedItem) item);
    }

    protected Vector loadItems(int page) throws ApiException {
        DataSource server = ManagerLocator.getDataSource();
        return server.query(getName(), page);
    }

    /**
     * Offers the delete-all prompt only when at least one item is listed, and returns null
     * otherwise.
     */
    protected ConfirmAction[] getExtraCommands() {
        return getItemCount() > 0 ?
                new ConfirmAction[]{new DeleteAllDownloadedPrompt()} :
                null;
    }

    protected void onUnload()
    {
    	EventBus.getInstance().unsubscribe(this);
        super.onUnload();
    }

    /**
     * Subscribes on each show, filtered to the DownloadCompleteEvent class.
     */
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
                // Reload failures are printed and swallowed so they do not propagate to the event
                // bus caller.
                reload();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }
}
