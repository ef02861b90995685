/*
 * Process-wide singleton that maps provider keys to module instances.
 */
package unnamed;

import java.util.Hashtable;

/**
 * 模块注册表，按提供器的键值缓存模块，每个键只创建一次。
 */
public final class ModuleRegistry {
	private static ModuleRegistry instance = new ModuleRegistry();

	private Hashtable modules = new Hashtable();

	public static ModuleRegistry getInstance() {
		return instance;
	}

	/**
	 * Synchronized so that two callers cannot both create a module for one key; getKey is called
	 * twice and must return the same value each time.
	 */
	public final synchronized Module resolve(ModuleProvider provider) {
		Module module = (Module) modules.get(provider.getKey());
		if (module == null) {
			module = provider.createModule();
			modules.put(provider.getKey(), module);
		}
		return module;
	}
}
