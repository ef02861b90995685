/*
 * Paints buttons and list rows with one skin, choosing the style by the component's name: soft
 * buttons, menu buttons showing an icon or text, list items with a left icon and a scrolling
 * label, and a framed default. Colours come from the SkinManager's config. The marquee state for
 * the focused list item is kept on that SkinManager, so every list item painted by this skin
 * shares it. Default size follows the text or, for menu buttons, the theme's icon image.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

final class ButtonRenderer extends ComponentSkin {
  /**
   * Left text margin is the width of cached icon 0 plus 4, so labels start to the right of the
   * row's icon.
   */
  private final int inset;
  private SkinManager theme;

  protected final void paintComponent(Graphics g, Component c) {
    if ("softButton".equals(c.getName())) {
      g.setColor(this.theme.config.titleColor.getColor());
      g.drawString(c.getText(), c.getWidth() / 2,
          (c.getHeight() - getFont().getHeight()) / 2, Graphics.TOP | Graphics.HCENTER);
      return;
    }

    if ("menuButton".equals(c.getName())) {
      // A focused menu button gets a highlight rounded rectangle with a border-coloured one 1
      // pixel inside it; an unfocused one gets an outline after its text.
      if (c.hasFocus()) {
        g.setColor(this.theme.config.highlightColor.getColor());
        g.fillRoundRect(0, 0, c.getWidth(), c.getHeight(), 6, 6);

        g.setColor(this.theme.config.borderColor.getColor());
        g.fillRoundRect(1, 1, c.getWidth() - 2, c.getHeight() - 2, 6, 6);
      }

      Image im;

      // When the SoftKey's named icon exists, only the icon is drawn; otherwise the text is
      // centred, with null shown as empty.
      if ((im = this.theme.getImage(((SoftKey) c).getIconName())) != null) {
        g.drawImage(im, c.getWidth() / 2, 3, Graphics.TOP | Graphics.HCENTER);
        return;
      }

      String s = (c.getText() == null) ? "" : c.getText();

      g.setColor(Palette.TEXT.getColor());
      Font f = getFont();
      g.setFont(f);
      g.drawString(s, (c.getWidth() - f.stringWidth(s)) / 2, (c.getHeight() - f.getHeight()) / 2,
          0);

      if (!c.hasFocus()) {
        g.drawRoundRect(0, 0, c.getWidth() - 2, c.getHeight() - 2, 6, 6);
      }
      return;
    }

    if ("listItem".equals(c.getName())) {
      if (c.hasFocus()) {
        g.setColor(this.theme.config.tipColor.getColor());
        g.fillRect(0, 1, c.getWidth(), c.getHeight() - 2);

        g.setColor(this.theme.config.focusColor.getColor());
        g.drawLine(0, 0, c.getWidth(), 0);
        g.drawLine(0, c.getHeight() - 2, c.getWidth(), c.getHeight() - 2);
        // Text wider than the item starts scrolling after a short delay and resets once it has scrolled past
        if (c == this.theme.currentItem) {
          // The tick counter doubles as a delay: it must exceed 20 paints before scrolling
          // starts, so a long label stays still briefly first.
          if (g.getFont().stringWidth(c.getText()) > c.getWidth() - this.inset) {
            if (!this.theme.marqueeRunning) {
              ++this.theme.marqueeTicks;
              if (this.theme.marqueeTicks > 20) this.theme.marqueeRunning = true; 
            } 
          }
          if (this.theme.marqueeRunning) {
            // Each paint shifts the text one pixel left; the offset is negative.
            --this.theme.marqueeOffset;
            // Once the text's right end, plus 11 pixels, has moved past the visible area, the
            // offset is held and the ticks count 10 more paints before everything resets to the
            // start.
            if (this.theme.marqueeRunning && c.getWidth() - this.inset - this.theme.marqueeOffset > g.getFont()
              .stringWidth(c.getText()) + 11) {
              ++this.theme.marqueeOffset;
              ++this.theme.marqueeTicks;
              if (this.theme.marqueeTicks > 10) {
                this.theme.marqueeRunning = false;
                this.theme.marqueeOffset = 0;
                this.theme.marqueeTicks = 0;
              } 
            } 
          } 
        } else {
          // Focus has moved to another item, so that item becomes the tracked one and the marquee
          // starts over with no delay counted.
          this.theme.currentItem = c;
          this.theme.marqueeRunning = false;
          this.theme.marqueeOffset = 0;
          this.theme.marqueeTicks = 0;
        } 
        g.setColor(this.theme.config.hintColor.getColor());
        if (this.theme.marqueeRunning) {
          // The clip keeps the scrolling text out of the icon area left of inset; afterwards it is
          // reset to the full screen.
          g.setClip(this.inset, 0, AppEnv.getInstance().getWidth() - this.inset,
              AppEnv.getInstance().getHeight());
          g.drawString(c.getText(), this.inset + this.theme.marqueeOffset,
              (c.getHeight() - getFont().getHeight()) / 2, 0);
          g.setClip(0, 0, AppEnv.getInstance().getScreenWidth(), AppEnv.getInstance()
              .getScreenHeight());
        } else if (((SoftKey) c).getIconIndex() == 5) {
          // Items with icon index 5 have their label centred instead of placed after the icon
          // margin.
          g.drawString(c.getText(), c.getWidth() / 2,
              (c.getHeight() - getFont().getHeight()) / 2, Graphics.TOP | Graphics.HCENTER);
        } else {
          g.drawString(c.getText(), this.inset,
              (c.getHeight() - getFont().getHeight()) / 2, Graphics.TOP | Graphics.LEFT);
        } 
      } else {
        g.setColor(this.theme.config.hintColor.getColor());
        if (((SoftKey) c).getIconIndex() == 5) {
          g.drawString(c.getText(), c.getWidth() / 2,
              (c.getHeight() - getFont().getHeight()) / 2, Graphics.TOP | Graphics.HCENTER);
        } else {
          g.drawString(c.getText(), this.inset,
              (c.getHeight() - getFont().getHeight()) / 2, Graphics.TOP | Graphics.LEFT);
        } 
      } 
      // The cached icon for the item's icon index is drawn in both focus states, 2 pixels from the
      // left and vertically centred.
      Image icon = this.theme.getCachedImage(((SoftKey) c).getIconIndex());
      g.drawImage(icon, 2, (c.getHeight() - icon.getHeight()) / 2, Graphics.TOP | Graphics.LEFT);
      return;
    } 
    // Components with any other name get centred text in the title colour and a body-coloured
    // outline.
    g.setColor(this.theme.config.titleColor.getColor());
    g.drawString(c.getText(), c.getWidth() / 2,
        (c.getHeight() - getFont().getHeight()) / 2, Graphics.TOP | Graphics.HCENTER);

    g.setColor(this.theme.config.bodyColor.getColor());
    g.drawRect(0, 0, c.getWidth(), c.getHeight());
  }

  protected final int getDefaultWidth() {
    // Menu buttons are 10 pixels wider than the theme icon; all others are 10 wider than their
    // text in the skin font.
    if ("menuButton".equals(getComponent().getName())) {
      Image icon = this.theme.iconImage;
      return icon.getWidth() + 10;
    } 

    return getFont().stringWidth(getComponent().getText()) + 10;
  }

  protected final int getDefaultHeight() {
    if ("menuButton".equals(getComponent().getName())) {
      Image im = this.theme.iconImage;

      // Height is taken from the icon's width, not its height: a 24-pixel-wide icon gives 36, or
      // 30 when largeScreen is false.
      int i = im.getWidth() + 2 + 10;

      if (!this.theme.largeScreen) i -= 6;

      return i;
    } 

    return getFont().getHeight() + 10;
  }

  ButtonRenderer(SkinManager theme) {
    this.theme = theme;

    // Cached image 0 must already be available when this skin is built.
    this.inset = 4 + theme.getCachedImage(0).getWidth();
  }
}
