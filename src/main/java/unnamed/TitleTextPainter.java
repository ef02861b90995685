/*
 * Draws a component's text left-aligned and vertically centred in the medium font and the config's
 * info colour. The default size is 1.2 times the font metrics.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

final class TitleTextPainter extends ComponentSkin {

    private SkinManager skin;

    TitleTextPainter(SkinManager skin) {

        super();
        this.skin = skin;
    }

    protected final void paintComponent(Graphics graphics, Component component) {

        Font font = SkinConfig.getMediumFont();
        graphics.setFont(font);
        graphics.setColor(skin.config.infoColor.getColor());
        graphics.drawString(component.getText(), 0, (component.getHeight() - font.getHeight()) / 2,
                0);
    }

    protected final int getDefaultHeight() {

        // Integer arithmetic: a 16-pixel font gives 16*12/10 = 19.
        return SkinConfig.getMediumFont().getHeight() * 12 / 10;
    }

    protected final int getDefaultWidth() {

        // Measured on the current text of the attached component, so the default width changes
        // with the text.
        return SkinConfig.getMediumFont().stringWidth(getComponent().getText()) * 12 / 10;
    }
}
