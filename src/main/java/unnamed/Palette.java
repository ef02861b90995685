/*
 * Fixed set of named color constants, each wrapping a 0xRRGGBB value; the private constructor
 * means no other instances can be created.
 */
package unnamed;

/**
 * 界面用到的颜色。
 */
public final class Palette {
	public static final Palette TEXT = new Palette(0x000000);
	public static final Palette PANEL = new Palette(0xFFF4F2);
	public static final Palette FILL = new Palette(0xFFFFFF);
	/**
	 * LIGHT and HIGHLIGHT share one value, as do MUTED and STROKE, and FILL, BACKGROUND and
	 * OUTLINE.
	 */
	public static final Palette LIGHT = new Palette(0xFC565A);
	public static final Palette ACCENT = new Palette(0xFB2F2F);
	public static final Palette HIGHLIGHT = new Palette(0xFC565A);
	public static final Palette DARK = new Palette(0xFDB4AC);
	public static final Palette MUTED = new Palette(0x808080);
	public static final Palette STROKE = new Palette(0x808080);
	public static final Palette BACKGROUND = new Palette(0xFFFFFF);
	public static final Palette OUTLINE = new Palette(0xFFFFFF);

	private final int color;

	private Palette(int color) {
		this.color = color;
	}

	public final int getColor() {
		return color;
	}
}
