/*
 * Filters pointer events against the screen's content area and passes them, as Points, to
 * whichever page is current when each event arrives.
 */
package unnamed;

/**
 * Forwards pointer events inside the content area to the current page.
 */
final class PagePointerListener implements PointerListener {
	
	private MainScreen screen;
	
	PagePointerListener(MainScreen screen) {
		this.screen = screen;
	}

	public final void pointerDragged(Component component, int x, int y) {
		Point point = toPoint(x, y);
		if (point != null)
			screen.getCurrentPage().onPointerDragged(point);		
	}

	public final void pointerPressed(Component component, int x, int y) {
		Point point = toPoint(x, y);
		if (point != null)
			screen.getCurrentPage().onPointerPressed(point);		
	}

	public final void pointerReleased(Component component, int x, int y) {
		Point point = toPoint(x, y);
		if (point != null)
			screen.getCurrentPage().onPointerReleased(point);	
	}

	/**
	 * Returns null when the point lies outside the content area or no page is current, so all
	 * three handlers drop the event.
	 */
	private Point toPoint(int x, int y) {
		Bounds bounds = screen.getContentArea();
		Module current = screen.getCurrentPage();
		// Coordinates are kept as received, not made relative to the content area.
		if (bounds.contains(x, y) && current != null) {			
			return new Point(x, y);
		}
		return null;
	}

}
