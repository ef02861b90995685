package unnamed;

/**
 * Releasing the left or right soft key releases the current screen's left or right key.
 */
final class SoftKeyListener implements KeyListener {

	/**
	 * Only releases are handled; presses and repeats do nothing.
	 */
	public final void keyPressed(Component component, int keyCode) {}

	public final void keyReleased(Component component, int keyCode) {
		// Codes are compared with the translated soft-key values; if the current screen has no
		// such key, the release is ignored.
		if (keyCode == AppEnv.getInstance().getKeySettings().leftSoftKey) {
			SoftKey leftKey = MainScreen.getCurrent().getLeftSoftKey();
			if (leftKey != null)
				leftKey.release();
		}
		else if (keyCode == AppEnv.getInstance().getKeySettings().rightSoftKey) {
			SoftKey rightKey = MainScreen.getCurrent().getRightSoftKey();
			if (rightKey != null)
				rightKey.release();
		}
	}

	public final void keyRepeated(Component component, int keyCode) {}
}
