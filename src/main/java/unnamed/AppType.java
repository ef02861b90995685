/*
 * Defines the app's modes (product, demo and debug) as three singleton subclasses registered by
 * key. The chosen mode is saved as one key string in the "applicationType" record store by save
 * and read back by load. load goes through byKey, so only a registered key comes back as a type.
 * Subclasses override applyMode to switch logging, debug and network picking, and override
 * getModules to supply extra modules.
 */
package unnamed;

import java.util.Hashtable;

import javax.microedition.rms.RecordStoreFullException;

public abstract class AppType extends RecordEntity {
	
	public static final AppType PRODUCT;	
	public static final AppType DEMO;	
	public static final AppType DEBUG;

	/**
	 * Static initializers run in text order, so this map must stay declared above the static
	 * block; otherwise the puts would hit a null registry.
	 */
	private static Hashtable registry = new Hashtable();	
	
	static {
		PRODUCT = new ProductType("product", "产品模式");
		DEMO = new DemoType("demo", "演示模式");
		DEBUG = new DebugType("debug", "调试模式");
		registry.put(DEMO.key, DEMO);
		registry.put(DEBUG.key, DEBUG);
		registry.put(PRODUCT.key, PRODUCT);
	}

	private String key;
	private String displayName;
	
	public void applyMode() {}
	
	public Module[] getModules() {
		return null;
	}
	
	AppType(String key, String displayName) {
		this.key = key;
		this.displayName = displayName;
	}
	
	public final String getKey() {
		return key;
	}

	/**
	 * A null key or an unregistered key gives null, as does a registry value that is not an
	 * AppType.
	 */
	public static AppType byKey(String key) {
		if (key == null) {
			return null;
		}
		Object obj = registry.get(key);
		if (obj instanceof AppType) {
			return (AppType) obj;
		}
		return null;
	}
	
	public final String getStoreName() {
		return "applicationType";
	}
	 
	public final RecordEntity newInstance() {
		return PRODUCT; 
	}
	 
	public final void setFields(String[] fields) {
		key = fields[0];
	}
	 
	public final String[] getFields() {
		String[] fields = new String[1];
		fields[0] = key;
		return fields;
	} 
	
	public final String getId() {
		return key;
	}

	public final String getDisplayName() {
		return displayName;
	}
	 
	/**
	 * The store is cleared before the write. So save(null) leaves nothing stored, and load then
	 * returns null. A full store is only printed, and it too leaves the store empty.
	 */
	public static void save(AppType type) {
		StoreHelper.clear("applicationType");
		if (type != null)
			try {
				StoreHelper.write("applicationType", type.key);
			} catch (RecordStoreFullException e) {
				e.printStackTrace();
			}
	}
	 
	public static AppType load() {
		String key = StoreHelper.read("applicationType", 0);
		if (key != null) {
			return AppType.byKey(key);
		}
		return null;
	}
	 
}
