/*
 * Scroll bar skin: paints the bar background and a thumb whose position and length are scaled from
 * the panel's scroll state.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

final class ScrollBarRenderer extends BarRenderer {
  private SkinManager theme;

  protected final void paintBar(Graphics g, ScrollPanel panel) {
    g.setColor(this.theme.config.buttonColor.getColor());
    g.fillRect(0, 0, panel.getContentWidth(), panel.getContentHeight());
  }

  public final void paintThumb(ScrollPanel panel, Bounds dim, Graphics g) {
    // The thumb is scaled into dim: height 100, scrollY 50, content 200 and viewport 80 give top
    // 25 and height 40; a thumb that would run past the bottom edge is cut short.
    int top = dim.getHeight() * panel.getScrollY() / panel.getContentHeight();
    int height = dim.getHeight() * panel.getViewportHeight() / panel.getContentHeight();

    if (top + height > dim.getHeight()) height = dim.getHeight() - top;

    g.setColor(this.theme.config.backgroundColor);
    g.fillRect(0, 0, dim.getWidth(), dim.getHeight());

    g.setColor(this.theme.config.accentColor);
    g.fillRect(0, top, dim.getWidth(), height);

    g.setColor(SkinConfig.barColor);
    g.drawLine(-1, 0, -1, dim.getHeight());
  }

  ScrollBarRenderer(SkinManager theme) {
    this.theme = theme;
  }
}
