/*
 * Menu action with an OK label whose execute step does nothing.
 */
package unnamed;

final class ConfirmCommand implements MenuItemAction {
    ConfirmCommand(final MainScreen screen) {
    }

    public final void execute() {
    }

    public final String getLabel() {
        return "确定";
    }

}
