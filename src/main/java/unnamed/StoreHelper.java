/*
 * Static facade over record-store services taken from ServiceLocator: string writes and reads by
 * store name, paged entity queries and counts, and capacity probes.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.rms.RecordStoreFullException;

/**
 * 记录仓库的静态入口：字符串记录、实体分页和容量测试。
 */
public final class StoreHelper {
	private StoreHelper() {
	}

	private static ServiceLocator services() {
		return ServiceLocator.getInstance();
	}

	public static void clear(String storeName) {
		services().getRecordStoreManager().clearStore(storeName);
	}

	public static void write(String storeName, String value) throws RecordStoreFullException {
		services().getStringStore().saveString(storeName, value);
	}

	public static String read(String storeName, int index) {
		return services().getStringStore().loadString(storeName, index);
	}

	/**
	 * start and count are passed to the cached store unchanged.
	 */
	public static Vector loadRecords(RecordEntity template, int start, int count) {
		return services().getCachedStore().query(template, start, count);
	}

	public static int countRecords(RecordEntity template) {
		return services().getCachedStore().count(template);
	}

	/**
	 * 从 max 开始减半，返回第一个能写入并读出的单条记录大小，单位 KB。
	 */
	public static int probeRecordSize(int max) {
		// Halves with integer division: max 100 tries 100, 50, 25, 12, 6, 3 and 1, then stops;
		// returns 0 if none passes, and returns 0 at once when max is 0 or negative.
		for (int size = max; size > 0; size /= 2) {
			if (services().getCapacityTester().testRecordCapacity(size)) {
				return size;
			}
		}
		return 0;
	}

	public static int probeStoreSize(int blockSize, int limit) {
		return services().getCapacityTester().measureCapacity(blockSize, limit);
	}

	public static int probeStoreCount(int max) {
		return services().getCapacityTester().countStores(max);
	}
}
