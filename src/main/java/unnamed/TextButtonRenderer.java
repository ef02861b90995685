/*
 * Skin for text buttons: text is centred, size comes from the font and the theme's rowHeight and
 * padding, and state 2 adds a filled background with drawn edges.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class TextButtonRenderer extends ComponentSkin {
  private SkinManager theme;

  public final int getDefaultWidth() {
    // Text width plus twice rowHeight as horizontal margin.
    return getFont().stringWidth(getComponent().getText()) + (this.theme.config.rowHeight << 1);
  }

  public final int getDefaultHeight() {
    // Padding is counted in tenths of the font height per side: font height 12 with padding 2
    // gives 12 * 14 / 10 = 16.
    return getFont().getHeight() * (10 + (this.theme.config.padding << 1)) / 10;
  }

  protected final void paintComponent(Graphics g, Component c) {
    // Only state 2 gets a filled background with a right and bottom edge; other states
    // just draw the text in the current colour.
    switch (c.getState()) {
      case 2:
        g.setColor(this.theme.config.statusColor.getColor());
        g.fillRect(0, 0, c.getWidth(), c.getHeight());
        g.setColor(SkinConfig.barColor);
        g.drawLine(0, c.getHeight(), c.getWidth() - 1, c.getHeight());
        g.drawLine(c.getWidth() - 1, 0, c.getWidth() - 1, c.getHeight());

        g.setColor(this.theme.config.subtitleColor.getColor());
        break;
    } 
    g.drawString(c.getText(), c.getWidth() / 2,
        (c.getHeight() - getFont().getHeight()) / 2, Graphics.TOP | Graphics.HCENTER);
  }

  TextButtonRenderer(SkinManager theme) {
    this.theme = theme;
  }
}
