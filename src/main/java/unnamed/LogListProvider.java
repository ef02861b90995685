/*
 * Ignores any parameter; each page holds up to 15 log entries followed by a ListEntry with the
 * total.
 */
package unnamed;

import java.util.Vector;

/**
 * "log" 列表的数据源：按页取出运行日志。
 */
final class LogListProvider implements ListDao {

	public final ListDao withParameter(String parameter) {
		return this;
	}

	public final Vector loadPage(int page) {
		// Page 1 covers entries 0 to 14 and page 2 covers entries 15 to 29.
		Vector logs = Log.getLogs((page - 1) * 15, page * 15);
		logs.addElement(new ListEntry(Log.getLogs(0, Integer.MAX_VALUE).size()));
		return logs;
	}
}
