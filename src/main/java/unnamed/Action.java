/*
 * Callback a button runs when triggered; unlike Executable, its execute declares no checked
 * exceptions.
 */
package unnamed;

/**
 * 按钮被触发时执行的动作。
 */
public interface Action {
	void execute();
}
