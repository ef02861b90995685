/*
 * Factory pair: ModuleRegistry caches the result of createModule under getKey.
 */
package unnamed;

/**
 * 模块提供器：按键值创建模块。
 */
public interface ModuleProvider {
	Module createModule();

	String getKey();
}
