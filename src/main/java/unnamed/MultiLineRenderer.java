/*
 * Paints a CachedTextComponent's cached lines from top to bottom, one font height plus 1 pixel
 * apart, over an optional background fill, and sizes the component to match.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class MultiLineRenderer extends ComponentSkin {
  public void paintComponent(Graphics g, Component c) {
    // A back colour of -1, the constructor's default, means no background is filled.
    if (getBackColor() != -1) {
      g.setColor(getBackColor());
      g.fillRect(0, 0, c.getWidth() - 1, c.getHeight() - 1);
    } 

    g.setFont(getFont());
    g.setColor(getColor());

    int y = 0;

    CachedTextComponent cmp = (CachedTextComponent)c;
    for (ElementIterator i = cmp.getLines().iterator(); i.hasNext();) {
      String s = (String)i.next();
      g.drawString(s, 0, y, 0);
      y += 1 + getFont().getHeight();
    } 
  }

  public final int getDefaultWidth() {
    return 64;
  }

  public int getDefaultHeight() {
    // Uses the same spacing as painting: 3 lines at font height 12 give (12 + 1) * 3 = 39.
    return (getFont().getHeight() + 1) * (
      (CachedTextComponent)getComponent()).getLines().size();
  }

  public MultiLineRenderer() {
    super(1);
    setBackColor(-1);
    setColor(10809);
  }
}
