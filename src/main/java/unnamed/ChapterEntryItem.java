/*
 * List row for one section whose icon, label suffix and selection action follow its download
 * state. The state is read from the download manager when the row is loaded or shown.
 * DownloadEvents from an event-bus subscription keyed by the row id then keep it current until the
 * row is hidden. Selection and the menu both come from createAction, so they always agree.
 */
package unnamed;

public final class ChapterEntryItem extends BaseListItem implements EventHandler {
    private DownloadState state;
    private String plainLabel;

    public ChapterEntryItem() {
        this.state = null;
        this.plainLabel = null;
    }

    public ChapterEntryItem(String id, String label) {
        this.state = null;
        this.plainLabel = null;
        this.setId(id);
        this.setLabel(label);
    }

    public final SelectionCommand[] getMenuCommands() {
        SelectionCommand action = this.createAction();
        return action != null ? new SelectionCommand[]{action} : null;
    }

    public final Executable getCommand() {
        return this.createAction();
    }

    /**
     * Later checks win, but states are distinct so at most one applies; an unknown or null state
     * gives no action and getMenuCommands returns null.
     */
    private SelectionCommand createAction() {
        SelectionCommand action = null;
        if (DownloadState.NOT_DOWNLOADED == this.state) {
            action = new ViewAndDownloadAction(this.getId());
        }

        if (DownloadState.STOPPED == this.state) {
            action = new ResumeDownloadAction(this.getId());
        }

        if (DownloadState.DOWNLOADING == this.state) {
            action = new PauseDownloadAction(this.getId());
        }

        if (DownloadState.FINISHED == this.state) {
            action = new PlayAction(this.getId());
        }

        return action;
    }

    protected final void onLoad() {
        // Captures the label before any state suffix is appended, so applyState can rebuild the
        // label from the plain text.
        this.plainLabel = this.getLabel();
        this.state = ManagerLocator.getDownloadManager().getDownloadState(this.getId());
        this.applyState(this.state);
        EventBus.getInstance().subscribeSource(this, new EventSource(this.getId()));
    }

    public final void onShow() {
        // Re-reads the state because onHide unsubscribed, so events sent while hidden were not
        // received.
        this.state = ManagerLocator.getDownloadManager().getDownloadState(this.getId());
        this.applyState(this.state);
        EventBus.getInstance().subscribeSource(this, new EventSource(this.getId()));
    }

    public final void onHide() {
        EventBus.getInstance().unsubscribe(this);
    }

    public final void handle(Event event) {
        if (event instanceof DownloadEvent) {
            this.state = ((DownloadEvent) event).getState();
            this.applyState(this.state);
        }

    }

    /**
     * NOT_DOWNLOADED and FINISHED show the plain label; other states add their name in parentheses.
     * Nothing changes until a widget exists.
     */
    private void applyState(DownloadState newState) {
        SoftKey widget = this.getWidget();
        // A null state, or a row with no widget yet, leaves icon and label untouched.
        if (newState != null && widget != null) {
            widget.setIcon(newState.getIconPath());
            if (newState == DownloadState.NOT_DOWNLOADED || newState == DownloadState.FINISHED) {
                this.setLabel(this.plainLabel);
                return;
            }

            // For example, plain label "Part 1" and a state labelled "X" give "Part 1 (X)".
            this.setLabel(this.plainLabel + " (" + newState.getLabel() + ")");
        }

    }
}
