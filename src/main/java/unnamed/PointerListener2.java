package unnamed;

/**
 * Pressed and released events are forwarded swapped: a release calls the page's onPointerPressed
 * and a press calls onPointerReleased.
 */
final class PointerListener2 implements PointerListener {
	
	private MainScreen2 screen;
	
	PointerListener2(MainScreen2 screen) {
		this.screen = screen;
	}

	public final void pointerReleased(Component component, int x, int y) {
		Point _point = null;
		if ((_point = toPoint(x, y)) != null)
			MainScreen2.peekCurrentPage(screen).onPointerPressed(_point);		
	}

	public final void pointerDragged(Component component, int x, int y) {
		Point _point = null;
		if ((_point = toPoint(x, y)) != null)
			MainScreen2.peekCurrentPage(screen).onPointerDragged(_point);		
	}

	public final void pointerPressed(Component component, int x, int y) {
		Point _point = null;
		if ((_point = toPoint(x, y)) != null)
			MainScreen2.peekCurrentPage(screen).onPointerReleased(_point);	
	}

	/**
	 * Returns null when the point lies outside the content area or no page is current, so events
	 * there are dropped.
	 */
	private Point toPoint(int x, int y) {
		Bounds _bounds = screen.getContentArea();
		Module _current = MainScreen2.peekCurrentPage(screen);
		if (_bounds.contains(x, y) && _current != null) {			
			return new Point(x, y);
		}
		return null;
	}

}
