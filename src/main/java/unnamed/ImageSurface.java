/*
 * Double-buffered surface: callers draw into an off-screen image obtained through getGraphics,
 * then draw copies the whole image onto the target. allocate creates a fresh image and Graphics on
 * each call, so a Graphics fetched earlier keeps drawing into the old image.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ImageSurface implements Surface {
    private int width = 0;

    private int height = 0;

    private Image buffer = null;

    private Graphics target = null;

    private Graphics bufferGraphics = null;

    public ImageSurface(int width, int height, Graphics target) {
        allocate(width, height, target);
    }

    public final synchronized void allocate(int width, int height, Graphics target) {
        this.width = width;
        this.height = height;
        this.target = target;
        this.buffer = Image.createImage(width, height);
        this.bufferGraphics = buffer.getGraphics();
    }

    public final void draw() {
        // Anchor 0 is taken as top-left, so the buffer covers the target from its origin.
        target.drawImage(buffer, 0, 0, 0);
    }

    public final Graphics getGraphics() {
        if (bufferGraphics == null) {
            bufferGraphics = buffer.getGraphics();
        }

        return bufferGraphics;
    }

    public final int getHeight() {
        return height;
    }

    public final int getWidth() {
        return width;
    }
}
