package unnamed;

public class MainScreen extends ContainerScreen {
    public MainScreen() {
        // Both commands are null.
        this((MenuItemAction) null, (MenuItemAction) null);
    }

    private MainScreen(MenuItemAction leftCommand, MenuItemAction rightCommand) {
        // The given commands are not passed on; the superclass always receives nulls.
        super((MenuItemAction) null, (MenuItemAction) null);
        this.setSkin(ComponentSkin.getUiFactory().getMainScreenSkin());
        // One column, one row per child; the row count is set again on each layout.
        this.setLayoutManager(new MainScreenLayout(this, 0, 1));
    }

    public final void attach(RootScreen parent) {
        this.fitToPreferredSize();
        super.attach(parent);
        // Needs at least one child, since child 0 is given focus after attaching.
        this.getChild(0).requestFocus();
    }
}
