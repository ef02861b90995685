package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Graphics state applied together before and after painting so components do not leak state.
 */
public final class PaintStyle {
    private Font font;
    private Palette color;
    private int strokeStyle;
    private int grayScale;

    public PaintStyle(Font font, Palette color, int strokeStyle, int grayScale) {
        this.font = font;
        this.color = color;
        this.strokeStyle = strokeStyle;
        this.grayScale = grayScale;
    }

    public final void apply(Graphics graphics) {
        graphics.setFont(this.font);
        // The gray scale sets a color too, so the fill color is set after it.
        graphics.setGrayScale(this.grayScale);
        graphics.setColor(this.color.getColor());
        graphics.setStrokeStyle(this.strokeStyle);
    }
}
