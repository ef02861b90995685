/*
 * Base class for the painters attached to components, together with shared fonts, a global
 * UiFactory and a text wrapper. Each skin binds to one component. It paints that component
 * translated to the component's position, but only while its repaint flag is set, and clears the
 * flag afterwards; setColor and setBackColor set it again. The static block builds the bold and
 * underlined fonts, derives the line height from the bold font and installs a SkinManager as the
 * factory that components take their skins from.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public abstract class ComponentSkin {
    /**
     * Never null here.
     */
    public static Font DEFAULT_FONT = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    public static Font BOLD_FONT;
    public static Font UNDERLINE_FONT;
    /**
     * Bold font height plus 4 pixels of spacing; ScrollPanel.scrollDown subtracts it from a page
     * step.
     */
    public static int LINE_HEIGHT;
    /**
     * Shared factory for all skins; the static block sets it and setUiFactory replaces it.
     */
    private static UiFactory uiFactory;
    private Component component = null;
    /**
     * Starts true so the first paint call draws; paint clears it and RefreshMarker sets it again.
     */
    boolean needsRepaint = true;
    /**
     * Kept in the range 0 to 2 by the constructor; RootScreen.update invalidates its whole tree on
     * every update when the root's skin has variant 0.
     */
    int variant;
    private int color;
    private int backColor;
    private Font font;

    public static void setUiFactory(UiFactory factory) {
        uiFactory = factory;
    }

    public static UiFactory getUiFactory() {
        return uiFactory;
    }

    protected ComponentSkin() {
        this(0);
    }

    protected ComponentSkin(int variant) {
        // Out-of-range variants fall back to 0 rather than failing, e.g. 3 and -1 both become 0.
        if (variant < 0 || variant > 2) {
            variant = 0;
        }

        this.variant = variant;
        this.backColor = 0;
        this.color = 16777215;
        // Every skin starts with the shared default font; a new font is built only when
        // DEFAULT_FONT has been set to null.
        this.font = loadDefaultFont();
        this.needsRepaint = true;
    }

    final void setComponent(Component component) {
        // The first component wins and later calls are ignored, so a skin instance stays bound to
        // one component.
        if (this.component == null) {
            this.component = component;
        }

    }

    protected final Component getComponent() {
        return this.component;
    }

    public static final ComponentSkin createDefault() {
        // Uses variant 2, so a root screen with this skin is not invalidated on every update.
        return new DefaultSkin(2);
    }

    final void paint(Graphics graphics) {
        if (this.needsRepaint) {
            // The component's x and y become the origin, so paintComponent draws in local
            // coordinates; the matching negative translate below restores the origin.
            graphics.translate(this.component.x, this.component.y);
            // The shared text style is applied both before and after painting, so each skin starts
            // from known font and colour settings and leaves none of its own for the next painter.
            uiFactory.getTextStyle().apply(graphics);

            // An exception in one skin is logged and swallowed, so the rest of the tree still
            // paints and the translate back still runs.
            try {
                this.paintComponent(graphics, this.component);
            } catch (Exception exception) {
                Log.warn((new StringBuffer("绘制组件出错:")).append(this.component).toString());
                Log.error(exception);
            }
            uiFactory.getTextStyle().apply(graphics);
            graphics.translate(-this.component.x, -this.component.y);
            // Cleared even after a failed paint, so a skin that threw is not painted again until
            // something marks it.
            this.needsRepaint = false;
        }
    }

    protected abstract void paintComponent(Graphics graphics, Component component);

    protected abstract int getDefaultWidth();

    protected abstract int getDefaultHeight();

    /**
     * Absolute coordinates of the component's middle, e.g. absolute left 10 with width 64 gives
     * 42.
     */
    protected final int getCenterX() {
        return this.component.getAbsLeft() + (this.component.width / 2);
    }

    protected final int getCenterY() {
        return this.component.getAbsTop() + (this.component.height / 2);
    }

    public final int getColor() {
        return this.color;
    }

    public final int getBackColor() {
        return this.backColor;
    }

    public final void setColor(int color) {
        this.color = color;
        this.needsRepaint = true;
    }

    public final void setBackColor(int backColor) {
        this.backColor = backColor;
        this.needsRepaint = true;
    }

    public final Font getFont() {
        return this.font;
    }

    /**
     * Because DEFAULT_FONT is set in its declaration, this branch runs only after it has been set
     * to null; it tries the app config font, swallows any failure, and falls back to the platform
     * default font.
     */
    private static Font loadDefaultFont() {
        if (DEFAULT_FONT == null) {
            try {
                Platform.getInstance();
                DEFAULT_FONT = AppConfig.getDefaultFont();
            } catch (Exception e) {
            }

            if (DEFAULT_FONT == null) {
                DEFAULT_FONT = Font.getDefaultFont();
            }
        }

        return DEFAULT_FONT;
    }

    public static String[] wrapText(String text, int width, Font font) {
        return wrapText(text, width, font, 0);
    }

    /**
     * Splits text into lines no wider than width pixels. It breaks at a real newline or at the
     * two-character sequence backslash-n, and otherwise after the most characters that fit. It
     * returns null for null text or on any exception.
     */
    private static String[] wrapText(String text, int width, Font font, int flags) {
        if (text == null) {
            return null;
        } else {
            Vector lines = new Vector();
            String rest = text;
            // First guess of characters per line, taken from the width of one full-width Chinese
            // character, e.g. width 120 and a 12-pixel glyph give 10.
            int charsPerLine = width / font.stringWidth("啊");

            try {
                while (!rest.equals("")) {
                    int index;
                    // The escaped form is searched for only when the remaining text has no real
                    // newline at all.
                    if ((index = rest.indexOf("\n")) < 0) {
                        index = rest.indexOf("\\n");
                    }

                    // A newline whose preceding text is too wide is ignored and the line is broken
                    // by width instead; a newline at index 0 keeps the index and yields an empty
                    // line.
                    if (index > 0 && font.stringWidth(rest.substring(0, index)) >= width) {
                        index = -1;
                    }

                    if (index == -1) {
                        if (charsPerLine >= rest.length()) {
                            index = rest.length();
                        } else {
                            index = charsPerLine;
                            // The direction is chosen once: shrink when the guess is too wide,
                            // grow otherwise. The loop stops when the prefix fits and one more
                            // character would not, or at the end of the text.
                            int step = font.stringWidth(rest.substring(0, index)) > width ? -1 : 1;
                            if (index < rest.length()) {
                                // e.g. if 10 characters measure 130 pixels against a width of 120,
                                // index steps down to 9 and stops there if those 9 fit.
                                while (font.stringWidth(rest.substring(0, index)) > width || font.stringWidth(rest.substring(0, index + 1)) <= width) {
                                    index += step;
                                    if (index == rest.length()) {
                                        break;
                                    }
                                }
                            }
                        }
                    }

                    lines.addElement(rest.substring(0, index));
                    if (index == rest.length()) {
                        rest = "";
                    } else {
                        rest = rest.substring(index);
                        // The newline at the cut, in either form, is consumed so the next line
                        // does not start with it.
                        if (rest.length() > 0 && rest.substring(0, 1).equals("\n")) {
                            rest = rest.substring(1);
                        } else if (rest.length() > 1 && rest.substring(0, 2).equals("\\n")) {
                            rest = rest.substring(2);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }

            String[] result = new String[lines.size()];
            lines.copyInto(result);
            return result;
        }
    }

    static {
        BOLD_FONT = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
        UNDERLINE_FONT = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_UNDERLINED, Font.SIZE_MEDIUM);
        LINE_HEIGHT = BOLD_FONT.getHeight() + 4;
        uiFactory = new SkinManager();
    }
}
