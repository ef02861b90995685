/*
 * Feedback screen: buildContent lays out a prompt label and a text editor prefilled with a
 * placeholder, and getMenuItems offers the send command only once real text is entered. Sending
 * runs through SendCommand and SendFeedbackThread, which call sendSuggestion and then read the
 * reply through getSendResult. sendResult and visibleHeight are static, so all instances share
 * them and the latest send or layout overwrites them. FeedbackKeyListener reads visibleHeight to
 * limit scrolling down.
 */
package unnamed;

import java.util.Hashtable;

public final class FeedbackScreen extends Module {
	private TextEditor input;
	private LabelComponent label;

	public static String placeholder = "点击留言";

	private static String sendResult;
	private static int visibleHeight;

	private MenuItemAction sendCommand = new SendCommand(this);
	private KeyListener keyListener = new FeedbackKeyListener(this);

	public FeedbackScreen() {
		super("suggestion", "留言反馈");
	}

	protected final void buildContent() {
		this.label = new LabelComponent(this.getModulePanel());
		this.label.setText("欢迎提出宝贵意见：");
		this.label.setX(5);

		this.input = new TextEditor(this.getModulePanel());
		this.input.setPosition(10, 30);
		this.input.setSize(this.getModulePanel().getWidth() - 20,
				this.getModulePanel().getHeight() - 40);
		// Four fifths of the editor height, with the division done first: a 240 px panel gives
		// (240 - 40) / 5 * 4 = 160.
		visibleHeight = (this.getModulePanel().getHeight() - 40) / 5 * 4;
		this.input.setText(placeholder);
	}

	protected final void onUnload() {
	}

	protected final void onLoad() {
	}

	protected final void onLayout() {
	}

	protected final void onShow() {
	}

	public final MenuItemAction[] getMenuItems() {
		final String text = this.input.getText();
		// Returns null, not an empty array, while the text is null, blank or still the
		// placeholder.
		if (text != null && !text.trim().equals("")
				&& !FeedbackScreen.placeholder.equals(text)) {
			return new MenuItemAction[] { this.sendCommand };
		}
		return null;
	}

	protected final KeyListener[] createKeyListeners() {
		return new KeyListener[] { this.keyListener };
	}

	static String getText(final FeedbackScreen screen) {
		// The editor exists only after buildContent, so this returns null before that.
		if (screen.input == null) {
			return null;
		}
		return screen.input.getText();
	}

	static void sendSuggestion(final FeedbackScreen screen,
			final String suggestion) throws NetworkUnavailableException {
		if (suggestion != null) {
			final HttpClient client = ServiceHolder.getInstance()
					.getHttpClient();
			final String userName = BaseApp.getInstance().getUserConfig()
					.getUserName();

			final StringBuffer sb = new StringBuffer(
					"userserv/suggestion?username=");
			sb.append(userName);
			final String url = BaseApp.getInstance().buildUrl(sb.toString());

			final Hashtable data = new Hashtable();
			data.put("suggesion", suggestion);
			// Only a non-null suggestion is sent; with null, sendResult keeps its previous value.
			sendResult = client.fetchText(url, data);
		}
	}

	static TextEditor getInput(final FeedbackScreen screen) {
		return screen.input;
	}

	static String getSendResult() {
		return sendResult;
	}

	static int getVisibleHeight() {
		return visibleHeight;
	}

}
