/*
 * Keeps a static running byte total, persisted as decimal text in the record named traffic, and
 * also reads and writes raw bytes by record name.
 */
package unnamed;

import javax.microedition.rms.RecordStoreFullException;

/**
 * 网络流量累计：启动时从记录仓库读出，退出时写回；并保存少量按名字存取的数据。
 */
public final class TrafficCounter {
	private static final String TRAFFIC = "traffic";

	private static long trafficBytes = 0;

	public static void start() {
		byte[] data = read(TRAFFIC);
		// A missing record means zero; otherwise the stored decimal text is parsed.
		trafficBytes = data == null ? 0 : StringUtil.parseLong(new String(data));
	}

	public static void stop() {
		try {
			write(TRAFFIC, String.valueOf(trafficBytes).getBytes());
		} catch (RecordStoreFullException e) {
			Log.error(e);
		}
	}

	/**
	 * Synchronized so that concurrent additions are not lost.
	 */
	public static synchronized void recordBytes(long bytes) {
		trafficBytes += bytes;
	}

	public static long getTrafficBytes() {
		return trafficBytes;
	}

	public static void resetTraffic() {
		trafficBytes = 0;
		// Writes the zero at once, so the reset survives a restart even if stop is never called
		// later.
		stop();
	}

	public static byte[] read(String name) {
		ByteRecord record = ServiceLocator.getInstance().getRecordAccessor().read(name);
		// Returns null when no record exists under the name.
		return record == null ? null : record.data;
	}

	public static void write(String name, byte[] data) throws RecordStoreFullException {
		ServiceLocator.getInstance().getRecordAccessor().write(name, new ByteRecord(data));
	}
}
