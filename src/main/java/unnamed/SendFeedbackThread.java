/*
 * Sends the feedback text, resets the editor to the placeholder and shows the server reply in a
 * dialog. Any exception goes to the main screen's error handler instead.
 */
package unnamed;

final class SendFeedbackThread extends Thread {
	private SendCommand command;
	private final String text;

	SendFeedbackThread(final SendCommand command, final String text) {
		this.command = command;
		this.text = text;
	}

	public final void run() {
		try {
			FeedbackScreen.sendSuggestion(this.command.screen, this.text);
			FeedbackScreen.getInput(this.command.screen).setText(
					FeedbackScreen.placeholder);
			BaseApp.getInstance().getMainScreen()
					.showDialog(FeedbackScreen.getSendResult());
		} catch (Exception e) {
			BaseApp.getInstance().getMainScreen().handleError(e);
		}
	}
}
