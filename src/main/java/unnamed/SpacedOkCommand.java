package unnamed;

/**
 * ContainerScreen OK with its label padded by spaces; does nothing.
 */
final class SpacedOkCommand implements MenuItemAction {
    SpacedOkCommand(final MainScreen screen) {
    }

    public final String getLabel() {
        return " 确定 ";
    }

    public final void execute() {
    }

}
