package unnamed;

import javax.microedition.lcdui.Graphics;

final class TextButtonRenderer extends ComponentSkin {
  private SkinManager theme;

  public final int getDefaultWidth() {
    // Horizontal padding is rowHeight on each side.
    return getFont().stringWidth(getComponent().getText()) + (this.theme.config.rowHeight << 1);
  }

  public final int getDefaultHeight() {
    // Height scales the font by (10 + 2 * padding) / 10, e.g. padding 2 on a 15-pixel font gives
    // 21.
    return getFont().getHeight() * (10 + (this.theme.config.padding << 1)) / 10;
  }

  protected final void paintComponent(Graphics g, Component c) {
    // Only alignment 2 gets a filled background with a right and bottom edge; other alignments
    // just draw the text in the current colour.
    switch (c.getAlign()) {
      case 2:
        g.setColor(this.theme.config.statusColor.getColor());
        g.fillRect(0, 0, c.getWidth2(), c.getHeight2());
        g.setColor(SkinConfig.barColor);
        g.drawLine(0, c.getHeight2(), c.getWidth2() - 1, c.getHeight2());
        g.drawLine(c.getWidth2() - 1, 0, c.getWidth2() - 1, c.getHeight2());

        g.setColor(this.theme.config.subtitleColor.getColor());
        break;
    } 
    g.drawString(c.getText(), c.getWidth2() / 2,
        (c.getHeight2() - TextButtonRenderer.this.getFont().getHeight()) / 2, 17);
  }

  TextButtonRenderer(SkinManager theme) {
    this.theme = theme;
  }
}
