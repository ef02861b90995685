/*
 * Surface with no buffer: getGraphics returns the target itself, so drawing lands on it directly,
 * draw has nothing to copy, and allocate only records the size and target.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class DirectSurface implements Surface {
    private int width;

    private int height;

    private Graphics target;

    public DirectSurface(int width, int height, Graphics target) {
        allocate(width, height, target);
    }

    public final void allocate(int width, int height, Graphics target) {
        this.width = width;
        this.height = height;
        this.target = target;
    }

    public final void draw() {
    }

    public final Graphics getGraphics() {
        return target;
    }

    public final int getHeight() {
        return height;
    }

    public final int getWidth() {
        return width;
    }
}
