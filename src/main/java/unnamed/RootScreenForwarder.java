/*
 * Adapter between the scene loop and a RootScreen. Update and paint calls go straight to the
 * screen, and entering or leaving the scene runs the screen's task hooks. Each key and pointer
 * event is routed according to the screen's four routing flags. The RootScreen constructor creates
 * it, and getScene returns it.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

// Forwards scene events to the root screen and to its current component.
final class RootScreenForwarder extends Scene {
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

    /**
     * Leaving the scene runs runPendingTasks, and entering it runs runDeferredTasks.
     */
    protected final void onExit() {
        this.screen.runPendingTasks();
    }

    protected final void onEnter() {
        this.screen.runDeferredTasks();
    }

    /**
     * With MainScreen's settings (screen keys on, exclusive keys on), a key reaches only the
     * screen. With RootScreen's defaults (screen keys on, exclusive keys off), it reaches the
     * screen and then the focused component.
     */
    protected final void onKeyPressed(int keyCode) {
        // Key events go to the screen only while its screen-keys flag is set.
        if (RootScreen.isScreenKeysEnabled(this.screen)) {
            this.screen.fireKeyPressed(keyCode);
        }
        // The focused component also gets the key unless the exclusive-keys flag is set, so both can
        // receive the same event.
        if (!RootScreen.isExclusiveKeysEnabled(this.screen) && this.screen.getFocusedComponent() != null) {
            this.screen.getFocusedComponent().fireKeyPressed(keyCode);
        }

    }

    /**
     * Same routing as for key presses: the screen first, then the focused component.
     */
    protected final void onKeyReleased(int keyCode) {
        if (RootScreen.isScreenKeysEnabled(this.screen)) {
            this.screen.fireKeyReleased(keyCode);
        }
        if (!RootScreen.isExclusiveKeysEnabled(this.screen) && this.screen.getFocusedComponent() != null) {
            this.screen.getFocusedComponent().fireKeyReleased(keyCode);
        }

    }

    /**
     * A held key is delivered as a repeat event under the same rules.
     */
    protected final void onKeyHeld(int keyCode) {
        if (RootScreen.isScreenKeysEnabled(this.screen)) {
            this.screen.fireKeyRepeated(keyCode);
        }
        if (!RootScreen.isExclusiveKeysEnabled(this.screen) && this.screen.getFocusedComponent() != null) {
            this.screen.getFocusedComponent().fireKeyRepeated(keyCode);
        }

    }

    protected final void onPointerPressed(int x, int y) {
        // Pointer events use the pointer flags in the same way.
        if (RootScreen.isScreenPointerEnabled(this.screen)) {
            this.screen.firePointerPressed(x, y);
        }
        // Focus is read after the screen has handled the event, so a screen listener that moves
        // focus changes which component gets the second delivery.
        if (!RootScreen.isExclusivePointerEnabled(this.screen) && this.screen.getFocusedComponent() != null) {
            this.screen.getFocusedComponent().firePointerPressed(x, y);
        }

    }

    /**
     * Drags follow the same two-step routing.
     */
    protected final void onPointerDragged(int x, int y) {
        if (RootScreen.isScreenPointerEnabled(this.screen)) {
            this.screen.firePointerDragged(x, y);
        }
        if (!RootScreen.isExclusivePointerEnabled(this.screen) && this.screen.getFocusedComponent() != null) {
            this.screen.getFocusedComponent().firePointerDragged(x, y);
        }

    }

    /**
     * Releases follow the same two-step routing.
     */
    protected final void onPointerReleased(int x, int y) {
        if (RootScreen.isScreenPointerEnabled(this.screen)) {
            this.screen.firePointerReleased(x, y);
        }
        if (!RootScreen.isExclusivePointerEnabled(this.screen) && this.screen.getFocusedComponent() != null) {
            this.screen.getFocusedComponent().firePointerReleased(x, y);
        }

    }
}
