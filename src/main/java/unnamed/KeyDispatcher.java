/*
 * Turns arrow keys into scrolling of a text menu's panel. Up and left scroll up, down and right
 * scroll down, and other keys are ignored.
 */
package unnamed;

final class KeyDispatcher extends KeyListenerAdapter {

    private TextMenu owner;

    KeyDispatcher(TextMenu menu) {

        this.owner = menu;
    }

    protected final void onKey(int keyCode, KeySettings keys) {

        // Codes are compared against the passed key settings, and the panel is fetched through the
        // menu's static accessor on every key.
        if (keyCode == keys.keyUp) 
            TextMenu.getOwnerBox(owner).scrollUp();
        else if (keyCode == keys.keyDown) 
            TextMenu.getOwnerBox(owner).scrollDown();
        else if (keyCode == keys.keyLeft) 
            TextMenu.getOwnerBox(owner).scrollUp();
        else if (keyCode == keys.keyRight) 
            TextMenu.getOwnerBox(owner).scrollDown();
    }
}
