/*
 * Fallback skin returned by ComponentSkin.createDefault. It fills the component's area and
 * outlines it, using one outline colour when the component has focus and another when it does not,
 * and reports a default size of 64 by 20 pixels.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class DefaultSkin extends ComponentSkin {
    DefaultSkin(int variant) {
        super(variant);
    }

    protected final void paintComponent(Graphics graphics, Component component) {
        graphics.setColor(16777215);
        // Palette and outline both use width-1 and height-1, leaving the last row and column
        // unfilled.
        graphics.fillRect(0, 0, component.getWidth() - 1, component.getHeight() - 1);
        if (component.hasFocus()) {
            graphics.setColor(16711680);
        } else {
            graphics.setColor(8158332);
        }

        graphics.drawRect(0, 0, component.getWidth() - 1, component.getHeight() - 1);
    }

    protected final int getDefaultWidth() {
        return 64;
    }

    protected final int getDefaultHeight() {
        return 20;
    }
}
