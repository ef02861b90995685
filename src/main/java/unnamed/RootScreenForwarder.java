package unnamed;

import javax.microedition.lcdui.Graphics;

// Forwards scene events to the root screen and to its current component.
final class RootScreenForwarder extends Scene {
    /**
     * Holds the screen that receives scene callbacks; set once in the constructor.
     */
    private RootScreen screen;

    RootScreenForwarder(RootScreen screen) {
        this.screen = screen;
    }

    protected final void updateScene(long time) {
        this.screen.update(time);
    }

    protected final void paintScene(Graphics graphics) {
        this.screen.paint(graphics);
    }

    protected final void onExit() {
        this.screen.runPendingTasks();
    }

    protected final void onEnter() {
        this.screen.runDeferredTasks();
    }

    protected final void onKeyPressed(int keyCode) {
        // Key events go to the screen only while the repaint flag is set.
        if (RootScreen.isRepaintEnabled(this.screen)) {
            this.screen.fireKeyPressed(keyCode);
        }
        // The focused component also gets the key unless the layout flag is set, so both can
        // receive the same event.
        if (!RootScreen.isLayoutEnabled(this.screen) && RootScreen.getCurrentComponent(this.screen) != null) {
            RootScreen.getCurrentComponent(this.screen).fireKeyPressed(keyCode);
        }

    }

    protected final void onKeyReleased(int keyCode) {
        if (RootScreen.isRepaintEnabled(this.screen)) {
            this.screen.fireKeyReleased(keyCode);
        }
        if (!RootScreen.isLayoutEnabled(this.screen) && RootScreen.getCurrentComponent(this.screen) != null) {
            RootScreen.getCurrentComponent(this.screen).fireKeyReleased(keyCode);
        }

    }

    protected final void onKeyHeld(int keyCode) {
        if (RootScreen.isRepaintEnabled(this.screen)) {
            this.screen.fireKeyRepeated(keyCode);
        }
        if (!RootScreen.isLayoutEnabled(this.screen) && RootScreen.getCurrentComponent(this.screen) != null) {
            RootScreen.getCurrentComponent(this.screen).fireKeyRepeated(keyCode);
        }

    }

    protected final void onPointerPressed(int x, int y) {
        // Pointer events use the focus and scroll flags instead of the key-event flags.
        if (RootScreen.isFocusEnabled(this.screen)) {
            this.screen.firePointerPressed(x, y);
        }
        if (!RootScreen.isScrollEnabled(this.screen) && RootScreen.getCurrentComponent(this.screen) != null) {
            RootScreen.getCurrentComponent(this.screen).firePointerPressed(x, y);
        }

    }

    protected final void onPointerDragged(int x, int y) {
        if (RootScreen.isFocusEnabled(this.screen)) {
            this.screen.firePointerDragged(x, y);
        }
        if (!RootScreen.isScrollEnabled(this.screen) && RootScreen.getCurrentComponent(this.screen) != null) {
            RootScreen.getCurrentComponent(this.screen).firePointerDragged(x, y);
        }

    }

    protected final void onPointerReleased(int x, int y) {
        if (RootScreen.isFocusEnabled(this.screen)) {
            this.screen.firePointerReleased(x, y);
        }
        if (!RootScreen.isScrollEnabled(this.screen) && RootScreen.getCurrentComponent(this.screen) != null) {
            RootScreen.getCurrentComponent(this.screen).firePointerReleased(x, y);
        }

    }
}
