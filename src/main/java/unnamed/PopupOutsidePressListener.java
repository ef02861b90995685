/*
 * Closes the main screen's popup when a pointer event lands outside the source component.
 */
package unnamed;

final class PopupOutsidePressListener extends PointerAdapter {
	protected final void handlePointer(final Component source, final int x,
			final int y) {
		if (!source.containsPoint(x, y)) {
			BaseApp.getInstance().getMainScreen().closePopup();
		}
	}
}
