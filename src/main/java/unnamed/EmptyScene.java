/*
 * Scene with no per-frame logic that paints only the UI factory's background.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class EmptyScene extends Scene {
    protected final void updateScene(long t) {
    }

    protected final void paintScene(Graphics g) {
        BaseApp.getInstance().getUiFactory().drawBackground(g);
    }
}
