/*
 * Keeps the single Platform instance. init stores the MIDlet, creates the instance from the
 * "Platform-Class" application property or falls back to DefaultPlatform, then probes the
 * record-store append order. getInstance throws until init has run. The getters forward to the
 * AppConfig held in info.
 */
package unnamed;

import javax.microedition.midlet.MIDlet;

public abstract class Platform {
	
	private static Platform instance;
	private AppConfig info;
	private static MIDlet midlet;
	
	protected void onInit() {}
	
	public final KeySettings getKeySettings() {
		return info.getKeySettings();
	}
	
	public final String getEncoding() {
		return info.getEncoding();
	}
	
	public final int getBlocksPerChunk() {
		return info.getBlocksPerChunk();
	}
	
	public final int getBlockSizeKb() {
		return info.getBlockSizeKb();
	}
	
	public final AppConfig getInfo() {
		return info;
	}

	public static final void init(MIDlet midlet) {
		Platform.midlet = midlet;
		instance = createPlatform();
		// The record order comes from a record-store probe made once at startup.
		instance.info.appendToTail = new RecordStoreManager().verifyAppendToTail();
	}

	public static final boolean isInitialized() {
		return instance != null;
	}

	public static final Platform getInstance() {
		if (instance == null)
			throw new RuntimeException("you must init Platform first...");
		return instance;
	}

	/**
	 * Any failure to load or create the named class falls back to DefaultPlatform. onInit runs
	 * before info is assigned, so subclass hooks must not call the getters that read info.
	 */
	private static Platform createPlatform() {
		String platClassName = "";
		try {
			platClassName = midlet.getAppProperty("Platform-Class");
			Class platClass = Class.forName(platClassName);
			instance = (Platform) platClass.newInstance();
		} catch (Exception e) {
			instance = new DefaultPlatform();
		}
		AppConfig info = new AppConfig();
		instance.onInit();
		instance.info = info;
		return instance;
	}
}
