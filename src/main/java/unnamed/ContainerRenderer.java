package unnamed;

import javax.microedition.lcdui.Graphics;

final class ContainerRenderer extends ComponentSkin {
  private SkinManager theme;

  protected final void paintComponent(Graphics g, Component c) {
    g.setColor(this.theme.config.headerColor.getColor());
    g.fillRect(0, 0, c.getWidth(), c.getHeight());

    g.setColor(this.theme.config.footerColor.getColor());
    g.drawRect(0, 0, c.getWidth() - 1, c.getHeight() - 1);
  }

  /**
   * Stacks children vertically, so height is the sum of child heights; the component must be a
   * OptionsMenu whose children are all ActionItems, or the casts fail.
   */
  protected final int getDefaultHeight() {
    int height = 0;
    for (ElementIterator i = ((OptionsMenu)getComponent()).iterateChildren(); i.hasNext();)
      height += ((ActionItem)i.next()).getHeight(); 
    return height;
  }

  /**
   * Width is that of the widest child.
   */
  protected final int getDefaultWidth() {
    int width = 0;
    for (ElementIterator i = ((OptionsMenu)getComponent()).iterateChildren(); i.hasNext();) {
      ActionItem item = (ActionItem)i.next();
      width = Math.max(item.getWidth(), width);
    } 
    return width;
  }

  ContainerRenderer(SkinManager theme) {
    this.theme = theme;
  }
}
