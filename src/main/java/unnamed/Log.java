/*
 * Static in-memory log: while enabled, messages go to standard output and to a growing Vector, and
 * errors are also appended to a text buffer that getInfo returns.
 */
package unnamed;

import java.util.Vector;

/**
 * 运行日志：总开关、调试开关，保存日志文字和异常信息。
 */
public final class Log {
	private static boolean enabled = true;

	private static boolean debug = false;

	/**
	 * Unbounded; entries stay until clearLogs is called.
	 */
	private static Vector logs = new Vector();

	private static StringBuffer errors = new StringBuffer();

	public static void enable() {
		enabled = true;
	}

	public static void disable() {
		enabled = false;
	}

	public static boolean isEnabled() {
		return enabled;
	}

	public static void toggleDebug() {
		debug = !debug;
	}

	public static boolean isDebugEnabled() {
		// Debug output needs both switches, so disable silences it without changing the debug
		// flag.
		return enabled && debug;
	}

	public static void log(Object message) {
		if (enabled) {
			System.out.println(message);
			logs.addElement(String.valueOf(message));
		}
	}

	public static void debug(String message) {
		if (isDebugEnabled()) {
			log(message);
		}
	}

	public static void info(String message) {
		log(message);
	}

	public static void warn(String message) {
		log(message);
	}

	public static void error(Object error) {
		if (enabled) {
			errors.append(error).append('\n');
		}
		// log repeats the enabled check, so while disabled neither the buffer nor the list
		// receives the error.
		log(error);
	}

	/**
	 * 取出第 from 条到第 to 条（不含）日志。
	 */
	public static Vector getLogs(int from, int to) {
		Vector result = new Vector();
		// A negative from is clamped to 0 and to is capped at the size; with 12 entries, from -5
		// and to 20 returns entries 0 to 11, and from >= to returns an empty Vector.
		for (int i = Math.max(from, 0); i < to && i < logs.size(); i++) {
			result.addElement(logs.elementAt(i));
		}
		return result;
	}

	public static void clearLogs() {
		logs.removeAllElements();
		errors.setLength(0);
	}

	public static String getInfo() {
		return errors.toString();
	}
}
