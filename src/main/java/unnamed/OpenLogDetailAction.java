/*
 * Runs when a log entry is chosen: sets the entry text on the screen resolved for logTextType,
 * then opens that page; the cast needs that screen to be a LogTextScreen.
 */
package unnamed;

final class OpenLogDetailAction implements Executable {
	private final String text;

	OpenLogDetailAction(final LogEntry logEntry, final String text) {
		this.text = text;
	}

	public final void execute() {
		final ModuleProvider type = MenuTypes.logTextType;
		final LogTextScreen logText = (LogTextScreen) ModuleRegistry
				.getInstance().resolve(type);
		logText.setText(this.text);
		BaseApp.getInstance().getMainScreen().openPage(type);
	}
}
