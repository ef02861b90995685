/*
 * Maps the configured direction keys to moveFocus calls. Repeats act like presses and releases are
 * ignored.
 */
package unnamed;

final class DirectionKeyHandler implements KeyListener {

    public final void keyPressed(Component comp, int keyCode) {
        // Acts only on the focused component, or on any component while nothing has focus, so the
        // first direction press picks a starting focus.
        if (!comp.hasFocus() && comp.getFocusedComponent() != null) return;
        
        // directions: 0 up, 1 down, 2 left, 3 right
        if (keyCode == AppEnv.getInstance().getKeySettings().keyDown) {
            comp.moveFocus(1);
        } else if (keyCode == AppEnv.getInstance().getKeySettings().keyRight) {
            comp.moveFocus(3);
        } else if (keyCode == AppEnv.getInstance().getKeySettings().keyLeft) {
            comp.moveFocus(2);
        } else if (keyCode == AppEnv.getInstance().getKeySettings().keyUp) {
            comp.moveFocus(0);
        }
    }
    
    public final void keyReleased(Component comp, int keyCode) { }
    
    public final void keyRepeated(Component comp, int keyCode) {
        keyPressed(comp, keyCode);
    }
}
