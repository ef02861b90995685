package unnamed;

final class FeedbackKeyListener implements KeyListener {
	private FeedbackScreen screen;

	FeedbackKeyListener(final FeedbackScreen screen) {
		this.screen = screen;
	}

	public final void keyPressed(final Component source, final int keyCode) {
	}

	/**
	 * Fire clears the placeholder from the editor and forwards the key release to it. Up scrolls one line only while
	 * the offset is below zero. Down scrolls only while the text still extends past the visible
	 * height.
	 */
	public final void keyReleased(final Component source, final int keyCode) {
		if (keyCode == AppEnv.getInstance().getKeySettings().selectKey) {
			if (FeedbackScreen.placeholder.equals(FeedbackScreen.getInput(this.screen).getText())) {
				FeedbackScreen.getInput(this.screen).setText("");
			}
			FeedbackScreen.getInput(this.screen).fireKeyReleased(keyCode);
		} else if (keyCode == AppEnv.getInstance().getKeySettings().keyUp) {
			if (FeedbackScreen.getInput(this.screen).scrollOffset < 0) {
				FeedbackScreen.getInput(this.screen).scrollOffset += ComponentSkin.LINE_HEIGHT;
			}
		} else if (keyCode == AppEnv.getInstance().getKeySettings().keyDown) {
			if (FeedbackScreen.getInput(this.screen).scrollOffset
					+ ComponentSkin.LINE_HEIGHT
					* FeedbackScreen.getInput(this.screen).lines.length > FeedbackScreen
					.getVisibleHeight()) {
				FeedbackScreen.getInput(this.screen).scrollOffset -= ComponentSkin.LINE_HEIGHT;
			}
		}
	}

	public final void keyRepeated(final Component source, final int keyCode) {
	}
}
