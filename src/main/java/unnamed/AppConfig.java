package unnamed;

import javax.microedition.lcdui.Font;

public final class AppConfig {
	private String encoding = "UTF-8";

	private int retryCount = 5;
	private long pollIntervalMillis = 100;

	private int blockSizeKb = 8;
	private int blocksPerChunk = 10;

	boolean enabled = true;

	private long timeoutMillis = 1000;
	/**
	 * Five times the one-second timeout above, so 5000 ms.
	 */
	private long longTimeoutMillis = 1000 * 5;
	private int connTimeoutSeconds = 30;

	private long shortDelayMillis = 500;
	private long idleDelayMillis = 200;

	/**
	 * Created once when the config is built, and every caller of getKeySettings shares this one
	 * instance.
	 */
	private KeySettings keySettings = KeySettings.create();

	/**
	 * Public and mutable, so assigning it changes the font that getDefaultFont returns everywhere.
	 */
	public static Font defaultFont = Font.getFont(Font.FACE_SYSTEM,
			Font.STYLE_PLAIN, Font.SIZE_SMALL);

	private int threadPriority = Thread.MAX_PRIORITY;

	private int minLevel = 1;
	private int maxLevel = 1;
	private int depth = 1;

	private int maxRetries = 3;
	private long bufferSize = 50;

	/**
	 * Package-private, so instances can only be created inside this package.
	 */
	AppConfig() {
	}

	public final String getEncoding() {
		return encoding;
	}

	public final int getBlockSizeKb() {
		return blockSizeKb;
	}

	public final int getBlocksPerChunk() {
		return blocksPerChunk;
	}

	public final int getConnTimeoutSeconds() {
		return connTimeoutSeconds;
	}

	public final KeySettings getKeySettings() {
		return keySettings;
	}

	public static Font getDefaultFont() {
		return defaultFont;
	}

	public final int getThreadPriority() {
		return threadPriority;
	}

	public final int getMinLevel() {
		return minLevel;
	}

	public final int getMaxLevel() {
		return maxLevel;
	}

	public final long getBufferSize() {
		return bufferSize;
	}

	public final long getShortDelayMillis() {
		return shortDelayMillis;
	}

	public final long getIdleDelayMillis() {
		return idleDelayMillis;
	}

	public final boolean isEnabled() {
		return enabled;
	}

	public final int getRetryCount() {
		return retryCount;
	}

	public final long getPollIntervalMillis() {
		return pollIntervalMillis;
	}

	public final long getTimeoutMillis() {
		return timeoutMillis;
	}

	public final long getLongTimeoutMillis() {
		return longTimeoutMillis;
	}

	public final int getDepth() {
		return depth;
	}

	public final int getMaxRetries() {
		return maxRetries;
	}
}
