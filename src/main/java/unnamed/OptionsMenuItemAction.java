/*
 * Options-menu entry wrapping one MenuItemAction.
 */
package unnamed;

/**
 * 执行选中的菜单命令并隐藏选项菜单
 */
final class OptionsMenuItemAction implements Action {
    OptionsMenuItemAction(final MainScreen screen2, final MenuItemAction command) {
        screen = screen2;
        this.command = command;
    }

    public final void execute() {
        // The command runs through runSafely, then the options menu is hidden.
        screen.runSafely(command);
        MainScreen.peekOptionsMenu(screen).setVisible(false);
    }

    private MainScreen screen;
    private final MenuItemAction command;
}
