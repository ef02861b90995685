package unnamed;

final class FeedbackKeyListener implements ItemActionListener {
	private FeedbackScreen screen;

	FeedbackKeyListener(final FeedbackScreen screen) {
		this.screen = screen;
	}

	public final void itemSelected(final Component source, final int keyCode) {
	}

	/**
	 * Fire clears the editor and forwards the key release to it. Up scrolls one line only while
	 * the offset is below zero. Down scrolls only while the text still extends past the visible
	 * height.
	 */
	public final void itemPressed(final Component source, final int keyCode) {
		if (keyCode == AppEnv.getInstance().getSettings().selectKey) {
			FeedbackScreen.getInput(this.screen).setText("");
			FeedbackScreen.getInput(this.screen).fireKeyReleased(keyCode);
		} else if (keyCode == AppEnv.getInstance().getSettings().keyUp) {
			if (TextEditor.scrollOffset < 0) {
				TextEditor.scrollOffset += ComponentSkin.LINE_HEIGHT;
			}
		} else if (keyCode == AppEnv.getInstance().getSettings().keyDown) {
			if (TextEditor.scrollOffset
					+ ComponentSkin.LINE_HEIGHT
					* TextEditor.lines.length > FeedbackScreen
					.getVisibleHeight()) {
				TextEditor.scrollOffset -= ComponentSkin.LINE_HEIGHT;
			}
		}
	}

	public final void itemReleased(final Component source, final int keyCode) {
	}
}
