/*
 * Paints a message box whose text is wrapped to 80% of the component width on first use, then
 * cached for both sizing and painting; width is the main screen's width.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

final class TextBoxRenderer extends ComponentSkin {
  private LinkedNodeList lines;
  private SkinManager theme;

  private LinkedNodeList getLines() {
    if (this.lines == null) {
      Component c = getComponent();
      int textWidth = c.getWidth() * 8 / 10;

      this.lines = TextUtils.splitLines(SkinConfig.getDefaultFont(), c.getText(), textWidth);
    } 

    return this.lines;
  }

  protected final int getDefaultHeight() {
    Component c = getComponent();
    Font f = SkinConfig.getDefaultFont();
    // Each line takes 1.4 font heights; when that exceeds neither the current height nor three
    // lines' height, three lines' height is used instead.
    int h = getLines().size() * f.getHeight() * 14 / 10;

    // With font height 10 and 2 lines, h is 28; it is kept if the current height is 20, and
    // replaced by 30 if the current height is 40.
    if (h > c.getHeight() || h > f.getHeight() * 3) return h;

    return f.getHeight() * 3;
  }

  protected final int getDefaultWidth() {
    return MainScreen.getCurrent().getWidth();
  }

  protected final void paintComponent(Graphics g, Component c) {
    g.setColor(this.theme.config.errorColor.getColor());
    // A rounded rectangle over the top half plus a plain one over the bottom half gives rounded
    // top corners and square bottom ones.
    g.drawRoundRect(0, 0, c.getWidth() - 1, c.getHeight() / 2 + 2, 8, 4);

    g.drawRect(0, c.getHeight() / 2, c.getWidth() - 1, c.getHeight() - c.getHeight() / 2);

    g.setColor(this.theme.config.hintTextColor.getColor());
    g.fillRoundRect(1, 1, c.getWidth() - 2, c.getHeight() / 2 + 1, 8, 4);

    g.fillRect(1, c.getHeight() / 2, c.getWidth() - 2, c.getHeight() - c.getHeight() / 2);

    g.setColor(this.theme.config.selectedColor.getColor());

    LinkedNodeList l = getLines();
    if (l.size() <= 1) {
      // A single line is centred at a third of the height, using the graphics' current font.
      g.drawString(c.getText(), c.getWidth() / 2, c.getHeight() / 3, Graphics.TOP | Graphics.HCENTER);
      return;
    } 
    Font f = SkinConfig.getDefaultFont();
    g.setFont(f);
    int h = 1 + f.getHeight();
    int w = f.stringWidth((String)l.elementAt(0));
    // All lines share one left edge, computed from the first line's width, and are centred
    // vertically as a block.
    int x = (c.getWidth() - w) / 2;
    int y = (c.getHeight() - l.size() * h) / 2;
    for (ElementIterator i = l.iterator(); i.hasNext(); y += h)
      g.drawString((String)i.next(), x, y, Graphics.TOP | Graphics.LEFT); 
  }

  TextBoxRenderer(SkinManager theme) {
    this.theme = theme;

    this.lines = null;
  }
}
