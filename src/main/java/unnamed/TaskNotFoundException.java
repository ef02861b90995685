/*
 * Checked exception whose message includes the task number that was not found.
 */
package unnamed;

/**
 * 任务编号没有注册，或已被移除。
 */
public final class TaskNotFoundException extends Exception {
	public TaskNotFoundException(int id) {
		super("task not found: " + id);
	}
}
