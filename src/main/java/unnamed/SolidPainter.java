/*
 * Paints a component as one solid rectangle in a fixed palette colour. The root and container
 * skins use this painter.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class SolidPainter extends ConstantSizeSkin {

    private final Palette color;

    SolidPainter(SkinManager skin, Palette color) {

        super();
        this.color = color;
    }

    protected final void paintComponent(Graphics graphics, Component source) {

        graphics.setColor(color.getColor());
        // The fill covers the component's full current size on every paint.
        graphics.fillRect(0, 0, source.getWidth(), source.getHeight());
    }
}
