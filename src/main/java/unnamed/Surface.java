/*
 * Drawing target: render through getGraphics, then call draw to push it out.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public interface Surface {
    Graphics getGraphics();

    void draw();

    void allocate(int width, int height, Graphics graphics);

    int getWidth();

    int getHeight();
}
