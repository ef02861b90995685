/*
 * List item for one log line whose command opens that line's full text in a detail view.
 */
package unnamed;

final class LogEntry extends BaseListItem {
    private final Executable action;

    public LogEntry(final String extra) {
        super();
        this.action = new OpenLogDetailAction(this, extra);
    }

    public final Executable getCommand() {
        return this.action;
    }
}
