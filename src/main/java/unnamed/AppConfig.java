/*
 * Holds fixed runtime settings (text encoding, retry and timeout values, block sizes, frame rate,
 * key repeat timing, thread and task priorities) as field initializers and hands them out through
 * getters. No method changes a value after construction; only the package-visible appendToTail
 * field and the public static defaultFont can be reassigned from outside. The constructor is
 * package-private, so instances can only be made inside this package.
 */
package unnamed;

import javax.microedition.lcdui.Font;

public final class AppConfig {
	private String encoding = "UTF-8";

	private int retryCount = 5;
	private long pollIntervalMillis = 100;

	private int blockSizeKb = 8;
	private int blocksPerChunk = 10;

	boolean appendToTail = true;

	private long timeoutMillis = 1000;
	/**
	 * Written as five times the base timeout, 1000 * 5 = 5000 ms.
	 */
	private long longTimeoutMillis = 1000 * 5;
	private int frameRate = 30;

	private long keyRepeatDelayMillis = 500;
	private long keyRepeatIntervalMillis = 200;

	/**
	 * Created once when the config is built, and every caller of getKeySettings shares this one
	 * instance.
	 */
	private KeySettings keySettings = KeySettings.create();

	/**
	 * Set once when the class loads, before any instance exists, to the platform's small plain
	 * system font.
	 */
	public static Font defaultFont = Font.getFont(Font.FACE_SYSTEM,
			Font.STYLE_PLAIN, Font.SIZE_SMALL);

	/**
	 * Thread.MAX_PRIORITY is 10 in the Java thread API; the task priorities below are plain ints
	 * with no range check here.
	 */
	private int threadPriority = Thread.MAX_PRIORITY;

	private int networkTaskPriority = 1;
	private int downloadTaskPriority = 1;
	private int imageTaskPriority = 1;

	private int refreshTaskPriority = 3;
	private long bufferSize = 50;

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

	public final int getFrameRate() {
		return frameRate;
	}

	public final KeySettings getKeySettings() {
		return keySettings;
	}

	/**
	 * Static, so it needs no AppConfig instance, and returns whatever defaultFont holds at call
	 * time, including a value other code assigned to the public field.
	 */
	public static Font getDefaultFont() {
		return defaultFont;
	}

	public final int getThreadPriority() {
		return threadPriority;
	}

	public final int getNetworkTaskPriority() {
		return networkTaskPriority;
	}

	public final int getDownloadTaskPriority() {
		return downloadTaskPriority;
	}

	public final long getBufferSize() {
		return bufferSize;
	}

	public final long getKeyRepeatDelayMillis() {
		return keyRepeatDelayMillis;
	}

	public final long getKeyRepeatIntervalMillis() {
		return keyRepeatIntervalMillis;
	}

	public final boolean isAppendToTail() {
		return appendToTail;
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

	public final int getImageTaskPriority() {
		return imageTaskPriority;
	}

	public final int getRefreshTaskPriority() {
		return refreshTaskPriority;
	}
}
