package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

final class TextEditorRenderer extends ComponentSkin {
  private SkinManager theme;

  /**
   * Draws the TextEditor's own lines, shifted by its scroll offset, inside a framed box; the clip
   * hides lines scrolled outside it, and the clip the field found is put back for what is drawn
   * after it.
   */
  protected final void paintComponent(Graphics g, Component c) {
    g.setColor(this.theme.config.normalColor.getColor());
    g.fillRect(0, 0, c.getWidth(), c.getHeight());

    g.setColor(this.theme.config.disabledColor.getColor());
    g.drawRect(0, 0, c.getWidth() - 1, c.getHeight() - 1);

    g.setFont(SkinConfig.getLargeFont());

    // Text starts a tenth of the width and height in from the edge, for example 12 pixels in a
    // 120-pixel-wide box; scrollOffset then shifts every line.
    int startX = c.getWidth() / 10;
    int startY = c.getHeight() / 10 + ((TextEditor) c).scrollOffset;

    // The placeholder message is drawn in grey instead of the disabled colour.
    if (FeedbackScreen.placeholder.equals(c.getText())) g.setColor(8421504);


    // setClip replaces the clip rather than narrowing it, so the old clip is saved to be restored
    // after drawing.
    int clipX = g.getClipX(), clipY = g.getClipY(), clipWidth = g.getClipWidth(), clipHeight = g.getClipHeight();
    g.setClip(0, 0, c.getWidth(), c.getHeight());

    for (int i = 0; i < ((TextEditor) c).lines.length; i++)
      g.drawString(((TextEditor) c).lines[i], startX, startY + i * ComponentSkin.LINE_HEIGHT, 0); 
    g.setClip(clipX, clipY, clipWidth, clipHeight);
  }

  protected final int getDefaultHeight() {
    Font f = SkinConfig.getLargeFont();
    // One line of the large font plus 20%, e.g. a 20-pixel font gives 24.
    return f.getHeight() * 12 / 10;
  }

  protected final int getDefaultWidth() {
    Font f = SkinConfig.getLargeFont();
    // This width is computed for every component, but a TextEditor returns its own width below.
    int width = f.stringWidth(getComponent().getText()) * 12 / 10;

    if (getComponent() instanceof TextEditor) {
      TextEditor t = (TextEditor)getComponent();
      // For a TextEditor the width is sized by character count: the width of "A" times
      // getLimit(), plus 20%.
      return f.stringWidth("A") * t.getLimit() * 12 / 10;
    } 

    return width;
  }

  TextEditorRenderer(SkinManager theme) {
    this.theme = theme;
  }
}
