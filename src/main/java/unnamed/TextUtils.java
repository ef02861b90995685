/*
 * Text helpers for drawing: splitting and wrapping strings into lines that fit a pixel width,
 * drawing outlined text, and building vertical gradient images. The class is also an
 * ElementIterator that walks a Vector from its start, with the size fixed when it is constructed.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class TextUtils implements ElementIterator {
  /**
   * Breaks at newlines and just before the first character that would exceed width; a character
   * wider than width takes a line of its own.
   */
  public static final LinkedNodeList splitLines(Font f, String s, int width) {
    LinkedNodeList list = new LinkedNodeList();
    int startIndex = 0;
    while (startIndex < s.length()) {
      // When the inner loop ends, i is the candidate length plus one, so the stored line is the
      // first i - 1 characters from startIndex.
      int i = 1;
      while (i + startIndex <= s.length()) {
        if (s.charAt(startIndex + i - 1) == '\n') {
          list.addIfAbsent(s.substring(startIndex, startIndex + i - 1));
          startIndex += i;
          i = 0;
        } else if (i > 1 && f.substringWidth(s, startIndex, i) > width) {
          // The check i > 1 lets the first character through even when that character alone is
          // wider than width.
          break;
        } 
        i++;
      } 
      list.addIfAbsent(s.substring(startIndex, startIndex + i - 1));
      startIndex += i - 1;
    } 
    return list;
  }

  public static final void drawOutlinedString(Graphics g, String s, Font f, int x, int y, int fc, int oc, int anchor) {
    g.setFont(f);
    g.setColor(oc);
    // The string is drawn at the eight surrounding one-pixel offsets in the outline colour, then
    // once in place in the fill colour on top.
    for (Offset offset : new Offset[] { new Offset(-1, -1), new Offset(0, -1), new Offset(1, -1), new Offset(-1, 0), new Offset(1, 0), new Offset(-1, 1), new Offset(0, 1), new Offset(1, 1) })
      g.drawString(s, x + offset.getDx(), y + offset.getDy(), anchor); 
    g.setColor(fc);
    g.drawString(s, x, y, anchor);
  }

  public static Image createGradientImage(int fc, int tc, int width, int height) {
    Image im = Image.createImage(width, height);
    Graphics g = im.getGraphics();

    int rs = fc >> 16 & 0xFF;
    int re = tc >> 16 & 0xFF;

    int gs = fc >> 8 & 0xFF;
    int ge = tc >> 8 & 0xFF;

    int bs = fc & 0xFF;
    int be = tc & 0xFF;

    int i;

    for (i = 0; i < height; i++) {
      // Using i + 1 makes the last row equal tc exactly, so the first row is already one step away
      // from fc.
      int r = rs + (re - rs) * (i + 1) / height;
      int gg = gs + (ge - gs) * (i + 1) / height;
      int b = bs + (be - bs) * (i + 1) / height;

      // Round each channel to 5/6/5-bit steps
      int red_Quantised = (r + 4) / 8 * 8 - 1;
      int green_Quantised = (gg + 2) / 4 * 4 - 1;
      int blue_Quantised = (b + 4) / 8 * 8 - 1;

      // For a channel value of 0 to 3 the rounding gives -1, so it is raised to 0; a value of 100
      // becomes 103.
      if (red_Quantised < 0) red_Quantised = 0;
      if (green_Quantised < 0) green_Quantised = 0;
      if (blue_Quantised < 0) blue_Quantised = 0;

      g.setColor(red_Quantised, green_Quantised, blue_Quantised);
      g.drawLine(0, i, width, i);
    } 

    return im;
  }

  public static String[] wrapText(String content, int lineWidth, Font f, int xOffset) {
    // Null or whitespace-only content gives a single empty line.
    if (content == null || "".equals(content.trim())) {
      return new String[] { "" };
    }

    Vector rtn = new Vector();
    // Estimated characters per line: the width left after xOffset divided by the width of one
    // reference character.
    int len = (lineWidth - xOffset) / f.stringWidth("\u554a");
    try {
      while (!content.equals("")) {
        int divide;
        // A real newline is used first; the two-character backslash-n sequence is used only when
        // there is none.
        if ((divide = content.indexOf("\n")) < 0)
          divide = content.indexOf("\\n"); 
        // If the text before the break would not fit, the break is ignored and the line is wrapped
        // by width instead.
        if (divide > 0 && f
          .stringWidth(content.substring(0, divide)) + xOffset >= lineWidth)
          divide = -1; 
        if (divide == -1) {
          if (len >= content.length()) {
            divide = content.length();
          } else {
            divide = len;
            // The search steps back from the estimate if it is too wide, or forward if not, and
            // stops at the longest prefix that fits.
            int b = (f.stringWidth(content.substring(0, divide)) + xOffset > lineWidth) ? -1 : 1;
            if (divide < content.length()) {
              while ((f.stringWidth(content.substring(0, divide)) + xOffset > lineWidth || f
                .stringWidth(content.substring(0, divide + 1)) + xOffset <= lineWidth)
                && (divide += b) != content.length()) {
              } 
            } 
          } 
          // A line narrower than one character still takes one, so the text is used up.
          if (divide == 0) divide = 1;
        } 
        rtn.addElement(content.substring(0, divide));
        // xOffset indents only the first line.
        xOffset = 0;
        if (divide == content.length()) {
          content = "";
        } else {
          content = content.substring(divide);
          // The break characters are removed, so text starting with a newline yields an empty line
          // and then drops that newline.
          if (content.length() > 0 && content.substring(0, 1).equals("\n")) {
            content = content.substring(1);
          } else if (content.length() > 1 && content.substring(0, 2).equals("\\n")) {
            content = content.substring(2);
          } 
        } 
      } 
    } catch (Exception e) {
      e.printStackTrace();
      // Any exception makes the whole result null.
      return null;
    } 

    String[] s = new String[rtn.size()];
    rtn.copyInto(s);
    return s;
  }

  private Vector elements;
  private int index;
  private int size;

  public boolean hasNext() {
    if (this.index < this.size) {
      return true;
    }
    return false;
  }

  public Object next() {
    return this.elements.elementAt(this.index++);
  }

  public TextUtils(Vector elements) {
    this.elements = elements;
    this.index = 0;
    // size is read once, so elements added to the Vector later are not visited.
    this.size = elements.size();
  }

  public TextUtils() {
  }
}
