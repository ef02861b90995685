/*
 * A mutable box around one Image; DataPacket wraps type-2 pages in it and PageViewer unwraps them
 * for drawing.
 */
package unnamed;

import javax.microedition.lcdui.Image;

/**
 * Holds a page image.
 */
public final class ImageHolder {
	private Image image;


    public final void setImage(Image image)
    {
        this.image = image;
    }

    public final Image getImage()
    {
        return this.image;
    }

}
