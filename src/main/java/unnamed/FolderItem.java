/*
 * List row for a finished download: selecting it plays the item, and its menu offers play and
 * delete.
 */
package unnamed;

public final class FolderItem extends BaseListItem {
    private DownloadedItem item;

    public FolderItem(DownloadedItem item) {
        this.item = item;
        this.setId(this.item.getId());
        this.setLabel(this.item.getName());
    }

    public final SelectionCommand[] getMenuCommands() {
        return new SelectionCommand[]{new PlayAction(this.item.getId()), new DeleteItemAction()};
    }

    public final Executable getCommand() {
        // The same action as the menu's first entry.
        return new PlayAction(this.item.getId());
    }

    protected final void onLoad() {
        super.onLoad();
        // The icon always shows the FINISHED state icon, whatever the item's real state.
        this.getWidget().setIcon(DownloadState.FINISHED.getIconPath());
    }
}
