package unnamed;

/**
 * Debug mode: logging and debug on, fastest network pick started, and three extra modules added.
 */
final class DebugType extends AppType {
	
	DebugType(String key, String displayName) {
		super(key, displayName);
	}

	public final void applyMode() {
		Log.enable();
		Debug.enable();
		NetworkType.startPickFastest();
	}

	public final Module[] getModules() {
		ModuleRegistry registry = ModuleRegistry.getInstance();		
		Module logScreen       = registry.resolve(MenuTypes.logType);
		Module debugScreen     = registry.resolve(MenuTypes.debugType);
		Module timeRecordMenu  = registry.resolve(MenuTypes.timeRecordType);
		return new Module[] {logScreen, debugScreen, timeRecordMenu};
	}
}
