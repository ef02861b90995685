/*
 * Text screen with id "logtext" that shows one full log entry.
 */
package unnamed;

public final class LogTextScreen extends TextMenu {
	LogTextScreen() {
		super("logtext", "日志详细信息");
	}
}
