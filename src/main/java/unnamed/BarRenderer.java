/*
 * Skin base for scroll panels: paintComponent paints only ScrollPanel components, through
 * paintBar; subclasses also supply paintThumb, and the default size is 64 by 64.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class BarRenderer extends ComponentSkin {
  protected final void paintComponent(Graphics g, Component c) {
    if (c instanceof ScrollPanel)
      paintBar(g, (ScrollPanel)c); 
  }

  protected final int getDefaultWidth() {
    return 64;
  }

  protected final int getDefaultHeight() {
    return 64;
  }

  protected abstract void paintBar(Graphics g, ScrollPanel panel);

  public abstract void paintThumb(ScrollPanel panel, Bounds bounds, Graphics g);
}
