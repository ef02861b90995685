package unnamed;

import java.util.Vector;

public final class LogScreen extends PagedList {
	public LogScreen() {
		super("log", "日志信息");
	}

	public final void onLoad() {
		final MainScreen screen = BaseApp.getInstance().getMainScreen();
		screen.getRoot().addKeyListener(new LogKeyListener(this));
	}

	/**
	 * The title is the time the item was built, not the log time. Text of 20 characters or more is
	 * cut to its first 14 characters plus "...". A record that is not a String gives a plain
	 * BaseListItem.
	 */
	protected final ListItem createItem(final Object record) {
		if (record instanceof String) {
			final String text = (String) record;
			final ListItem logEntry = new LogEntry(text);
			logEntry.setTitle(String.valueOf(System.currentTimeMillis()));
			if (text != null && text.length() >= 20) {
				logEntry.setLabel(new StringBuffer(String.valueOf(text
						.substring(0, 14))).append("...").toString());
			} else {
				logEntry.setLabel(text);
			}
			return logEntry;
		}
		return new BaseListItem();
	}

	/**
	 * The second argument is the end index (pageno * 15), not a count. For example, page 2 asks
	 * for 15 to 30.
	 */
	protected final Vector loadItems(final int pageno) {
		final int logPageSize = 15;
		final Vector logs = Log.getLogs((pageno - 1) * logPageSize, pageno
				* logPageSize);
		return logs;
	}
}
