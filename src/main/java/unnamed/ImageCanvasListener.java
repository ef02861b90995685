package unnamed;

/**
 * Returns to the screen that was current when playback started.
 */
final class ImageCanvasListener implements CanvasListener {

	private BackupFrame screen;

	public ImageCanvasListener(PlayAction playAction, BackupFrame currentScreen) {
		this.screen = currentScreen;
	}

	public final void onExit() {
		Log.info("exit ImageCanvas, will show backupFrame");
		AppLauncher.showScreen(this.screen);
	}

}
