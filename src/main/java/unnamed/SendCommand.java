/*
 * Send action: returns the main screen to the menu page, then reads the editor text and posts it
 * on a new SendFeedbackThread, so the network call runs off the calling thread.
 */
package unnamed;

final class SendCommand implements MenuItemAction {
	final FeedbackScreen screen;

	SendCommand(final FeedbackScreen screen) {
		this.screen = screen;
	}

	public final String getLabel() {
		return "发送";
	}

	public final void execute() {
		BaseApp.getInstance().getMainScreen()
				.openPageById(MenuTypes.menusType);
		final String suggestion = FeedbackScreen.getText(this.screen);
		new SendFeedbackThread(this, suggestion).start();
	}
}
