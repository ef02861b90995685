/*
 * ActorGroup with lifecycle, key and pointer hooks that do nothing by default. update and paint
 * are final to fix the order: the scene's own updateScene runs before its children update, and
 * paintScene draws first so children appear on top.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class Scene extends ActorGroup {
    public static final Scene EMPTY = new EmptyScene();

    protected void onEnter() {
    }

    protected void onExit() {
    }

    protected void onKeyPressed(int keyCode) {
    }

    protected void onKeyReleased(int keyCode) {
    }

    protected void onKeyHeld(int keyCode) {
    }

    protected void onPointerPressed(int x, int y) {
    }

    protected void onPointerDragged(int x, int y) {
    }

    protected void onPointerReleased(int x, int y) {
    }

    protected abstract void updateScene(long delta);

    public final void update(long delta) {
        updateScene(delta);
        super.update(delta);
    }

    protected abstract void paintScene(Graphics g);

    public final void paint(Graphics g) {
        paintScene(g);
        super.paint(g);
    }
}
