/*
 * Popup container styled by the options-menu skin, laid out by OptionsMenuLayout, and created with
 * no soft key commands.
 */
package unnamed;

public class OptionsMenu extends ContainerScreen {
    public OptionsMenu() {
        this(null, null);
    }

    private OptionsMenu(MenuItemAction leftCommand, MenuItemAction rightCommand) {
        super(leftCommand, rightCommand);
        this.setSkin(ComponentSkin.getUiFactory().getOptionsMenuSkin());
        this.setLayoutManager(new OptionsMenuLayout(this, 0, 1));
    }

    public final void attach(RootScreen parent) {
        // Sizes itself before attaching and then focuses the first child, so it expects at least
        // one child.
        this.fitToPreferredSize();
        super.attach(parent);
        this.getChild(0).requestFocus();
    }
}
