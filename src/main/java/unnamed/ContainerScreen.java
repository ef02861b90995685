/*
 * A root screen that overlays another. attach records the screen underneath and shows this one.
 * paint draws the underlying screen first and then this tree on top, and invalidation also
 * invalidates the underlying screen. The left and right commands are turned into soft keys by
 * MainScreen.showPopup, and refreshParent reactivates the underlying screen and removes this one
 * from its container.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class ContainerScreen extends RootScreen {
    private RootScreen parent = null;
    private MenuItemAction leftCommand = null;
    private MenuItemAction rightCommand = null;
    /**
     * Releases over this screen are hit-tested against the current MainScreen's soft keys.
     */
    private PointerListener pointerHandler = new PointerEventHandler();

    public ContainerScreen() {
        this(null, null);
    }

    public ContainerScreen(MenuItemAction leftCommand, MenuItemAction rightCommand) {
        this.leftCommand = leftCommand;
        this.rightCommand = rightCommand;
        this.setSkin(ComponentSkin.getUiFactory().getContainerSkin());
        this.fitToPreferredSize();
        this.addPointerListener(this.pointerHandler);
    }

    public final MenuItemAction getLeftCommand() {
        return this.leftCommand;
    }

    public final MenuItemAction getRightCommand() {
        return this.rightCommand;
    }

    public void attach(RootScreen parent) {
        this.parent = parent;
        this.activate();
    }

    protected final void update(long time) {
        super.update(time);
    }

    final void invalidateParent() {
        // Invalidates the screen underneath as well before marking this tree for repaint.
        if (this.parent != null) {
            this.parent.invalidate();
        }

        super.invalidateParent();
    }

    protected void paint(Graphics graphics) {
        if (this.parent != null) {
            // Painting the parent first makes this screen draw over the full underlying screen
            // instead of an empty background.
            this.parent.paint(graphics);
        }

        super.paint(graphics);
    }

    public final void refreshParent() {
        if (this.parent != null) {
            this.parent.activate();
        }

        if (this.getParent() != null) {
            this.getParent().removeChild(this);
        }

    }

    protected final void setLeftCommand(MenuItemAction leftCommand) {
        this.leftCommand = leftCommand;
    }

    protected final void setRightCommand(MenuItemAction rightCommand) {
        this.rightCommand = rightCommand;
    }
}
