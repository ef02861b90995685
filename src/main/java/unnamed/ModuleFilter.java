/*
 * Predicate over modules, answering whether a given module qualifies.
 */
package unnamed;

/**
 * 判断一个扩展菜单项是否显示在某个模块上。
 */
public interface ModuleFilter {
	boolean accept(Module module);
}
