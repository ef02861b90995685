package unnamed;

/**
 * Up and left both scroll up; down and right both scroll down.
 */
final class KeyDispatcher extends KeyListenerAdapter {

    private TextMenu owner;

    KeyDispatcher(TextMenu menu) {

        this.owner = menu;
    }

    protected final void onKey(int keyCode, Session session) {

        if (keyCode == session.keyUp) 
            TextMenu.getOwnerBox(owner).scrollUp();
        else if (keyCode == session.keyDown) 
            TextMenu.getOwnerBox(owner).scrollDown();
        else if (keyCode == session.keyLeft) 
            TextMenu.getOwnerBox(owner).scrollUp();
        else if (keyCode == session.keyRight) 
            TextMenu.getOwnerBox(owner).scrollDown();
    }
}
