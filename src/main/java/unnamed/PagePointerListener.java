package unnamed;

/**
 * Forwards pointer events inside the content area to the current page.
 */
final class PagePointerListener implements PointerListener {
	
	private MainScreen2 screen;
	
	PagePointerListener(MainScreen2 screen) {
		this.screen = screen;
	}

	public final void pointerDragged(Component component, int x, int y) {
		Point point = toPoint(x, y);
		if (point != null)
			MainScreen2.peekCurrentPage(screen).onPointerDragged(point);		
	}

	public final void pointerPressed(Component component, int x, int y) {
		Point point = toPoint(x, y);
		if (point != null)
			MainScreen2.peekCurrentPage(screen).onPointerPressed(point);		
	}

	public final void pointerReleased(Component component, int x, int y) {
		Point point = toPoint(x, y);
		if (point != null)
			MainScreen2.peekCurrentPage(screen).onPointerReleased(point);	
	}

	/**
	 * Returns null when the point lies outside the content area or no page is current, so events
	 * there are dropped.
	 */
	private Point toPoint(int x, int y) {
		Bounds bounds = screen.getContentArea();
		Module current = MainScreen2.peekCurrentPage(screen);
		if (bounds.contains(x, y) && current != null) {			
			return new Point(x, y);
		}
		return null;
	}

}
