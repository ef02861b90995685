package unnamed;

/**
 * When the page viewer exits, shows again the screen that was current when this listener was
 * created.
 */
final class ImageCanvasListener implements CanvasListener {

	private RootScreen screen;

	public ImageCanvasListener(RootScreen currentScreen) {
		this.screen = currentScreen;
	}

	public final void onExit() {
		Log.info("exit PageViewer, will show backupFrame");
		AppLauncher.showScreen(this.screen);
	}

}
