/*
 * The constructor takes the screen but stores nothing, and the class defines no other members.
 */
package unnamed;

/**
 * 主界面创建后即丢弃的命令。
 */
final class MenuOpenCommand {
	MenuOpenCommand(MainScreen screen) {
	}
}
