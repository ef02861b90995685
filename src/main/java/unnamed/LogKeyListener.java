/*
 * Added to the main screen root by LogScreen.onLoad. Only a star key release has an effect; press
 * and repeat do nothing.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;

final class LogKeyListener implements KeyListener {
	private LogScreen screen;

	LogKeyListener(final LogScreen screen) {
		this.screen = screen;
	}

	public final void keyPressed(final Component source, final int keyCode) {
	}

	public final void keyReleased(final Component source, final int keyCode) {
		// '*' key clears all logs
		if (keyCode == Canvas.KEY_STAR) {
			// Reload so the list drops the deleted entries; a reload failure is only printed.
			Log.clearLogs();
			try {
				this.screen.reload();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public final void keyRepeated(final Component source, final int keyCode) {
	}
}
