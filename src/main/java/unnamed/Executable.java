/*
 * Base command contract; MenuItemAction extends it by adding a label.
 */
package unnamed;

/**
 * 可执行的命令，允许抛出异常，由调用方处理。
 */
public interface Executable {
	void execute() throws Exception;
}
