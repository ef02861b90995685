package unnamed;

import javax.microedition.lcdui.Font;

public interface Fonts {
  public static final Font boldFont = createBoldFont();

  /**
   * Asks for several font variants before returning bold medium; only the last is kept.
   */
  static Font createBoldFont() {
    Font.getFont(0, 0, 16);
    Font.getFont(0, 0, 0);
    Font.getFont(0, 0, 8);
    Font.getFont(0, 1, 16);
    return Font.getFont(0, 1, 0);
  }

  public static final boolean fontsLoaded = preloadFonts();

  /**
   * Requesting the small bold font here runs once, when the interface initialises.
   */
  static boolean preloadFonts() {
    int nFontStyle = 1;
    int nFontSize = 8;
    Font.getFont(0, nFontStyle, nFontSize);
    return true;
  }
}
