package unnamed;

/**
 * Key codes are compared against the settings' cellPadding and lineGap values. The first releases
 * the current screen's left key and the second its right key.
 */
final class SoftKeyListener implements KeyListener {

	/**
	 * Only releases are handled; presses and repeats do nothing.
	 */
	public final void keyPressed(Component component, int keyCode) {}

	public final void keyReleased(Component component, int keyCode) {
		if (keyCode == AppEnv.getInstance().getSettings().cellPadding) {
			SoftKey leftKey = MainScreen2.peekLeftKey(MainScreen2.getCurrent());
			if (leftKey != null)
				leftKey.release();
		}
		else if (keyCode == AppEnv.getInstance().getSettings().lineGap) {
			SoftKey rightKey = MainScreen2.peekRightKey(MainScreen2.getCurrent());
			if (rightKey != null)
				rightKey.release();
		}
	}

	public final void keyRepeated(Component component, int keyCode) {}
}
