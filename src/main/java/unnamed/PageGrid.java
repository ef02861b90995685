/*
 * Lays out equal-height rows for one list page and converts pointer positions into row indexes.
 */
package unnamed;

/**
 * 列表页的行网格：每行一样高，按行数设置面板的内容高度。
 */
final class PageGrid {
	private final ScrollPanel panel;
	private final int itemHeight;
	private final int width;

	PageGrid(ScrollPanel panel, int count) {
		this.panel = panel;
		// Row height is the default font height plus 10 pixels.
		this.itemHeight = ComponentSkin.DEFAULT_FONT.getHeight() + 10;
		// For example, 12 rows of 25 pixels give a content height of 300.
		panel.setContentHeight(count * itemHeight);
		this.width = panel.getViewportWidth();
	}

	/**
	 * 面板内坐标处的行号。
	 */
	final int indexAt(Point local) {
		// Adds the scroll offset to the local y; for example, y 30 with scroll 50 and row height
		// 25 gives row 3.
		return (local.getY() + panel.getScrollY()) / itemHeight;
	}

	static int getWidth(PageGrid grid) {
		return grid.width;
	}

	static int getItemHeight(PageGrid grid) {
		return grid.itemHeight;
	}
}
