package unnamed;

/**
 * Debug mode: logging and debug on, network type saved, and three extra modules added.
 */
final class DebugType extends AppType {
	
	DebugType(String key, String displayName) {
		super(key, displayName);
	}

	public final void configureLogging() {
		Log.enable();
		Debug.enable();
		NetworkType.startPickFastest();
	}

	public final Module[] getModules() {
		ModuleRegistry registry = ModuleRegistry.getInstance();		
		// Entries are null for any type the registry cannot resolve.
		Module _logMgr     = registry.resolve(MenuTypes.logType);
		Module _popupPage  = registry.resolve(MenuTypes.debugType);
		Module _recordPage = registry.resolve(MenuTypes.timeRecordType);
		return new Module[] {_logMgr, _popupPage, _recordPage};
	}
}
