/*
 * Shared font constants whose initialisers fetch system fonts the first time the interface is
 * used; boldFont ends up as the medium bold system font.
 */
package unnamed;

import javax.microedition.lcdui.Font;

public interface Fonts {
  public static final Font boldFont = createBoldFont();

  static Font createBoldFont() {
    Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_LARGE);
    Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
    Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE);
    return Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
  }

  public static final boolean fontsLoaded = preloadFonts();

  static boolean preloadFonts() {
    // Requests the small bold system font and always returns true.
    Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
    return true;
  }
}
