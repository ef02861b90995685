/*
 * List row for an unfinished download, showing its name with a percentage and an icon for running
 * or stopped. While shown, it subscribes to events for its id. Progress and start events mark it
 * active, abort events mark it inactive, and every event refreshes label and icon. The active flag
 * is read and written under the row's lock, and it decides both the menu and the selection toggle.
 */
package unnamed;

public final class DownloadListItem extends BaseListItem implements EventHandler {
    private DownloadingItem item;
    private boolean active;

    public DownloadListItem(DownloadingItem item) {
        this.item = item;
        this.setId(this.item.getId());
        this.active = false;
        this.updateDisplay();
    }

    public final void onShow() {
        EventBus.getInstance().subscribeSource(this, new EventSource(this.item.getId()));
    }

    public final void onHide() {
        EventBus.getInstance().unsubscribe(this);
    }

    public final String getName() {
        return this.item.getName();
    }

    public final void updateDisplay() {
        // The percentage is downloaded bytes times 100 over the size, truncated: 512 of 2048 bytes
        // shows 25%. A size of 0 throws ArithmeticException.
        this.setLabel(this.item.getName() + " (" + this.item.getDownloadedBytes() * 100L / this.item.getSize() + "%)");
        if (this.getWidget() != null) {
            if (this.active) {
                this.getWidget().setIcon(DownloadState.DOWNLOADING.getIconPath());
                return;
            }
            this.getWidget().setIcon(DownloadState.STOPPED.getIconPath());
        }

    }

    public final SelectionCommand[] getMenuCommands() {
        SelectionCommand action;
        if (this.isActive()) {
            action = new StopDownloadAction();
        } else {
            action = new ResumeDownloadAction(this.item.getId());
        }

        return new SelectionCommand[]{action, new DeleteSectionAction()};
    }

    protected final synchronized boolean isActive() {
        return this.active;
    }

    public final synchronized void setActive(boolean active) {
        this.active = active;
    }

    public final DownloadingItem getItem() {
        return this.item;
    }

    public final Executable getCommand() {
        return new DownloadItemAction(this);
    }

    public final void handle(Event event) {
        if (event instanceof ProgressEvent) {
            long downloaded = ((ProgressEvent) event).getBytesDone();
            this.item.setDownloadedBytes(downloaded);
            this.setActive(true);
        }

        if (event instanceof DownloadStartedEvent) {
            this.setActive(true);
        }

        if (event instanceof DownloadAbortEvent) {
            this.setActive(false);
        }

        // Runs for every event, including types not matched above.
        this.updateDisplay();
    }

    protected final void onLoad() {
        super.onLoad();
        DownloadState state = ManagerLocator.getDownloadManager().getDownloadState(this.getId());
        // This icon comes from the manager's state; later updateDisplay calls replace it with the
        // running or stopped icon.
        this.getWidget().setIcon(state.getIconPath());
    }
}
