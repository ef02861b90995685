/*
 * Probes the device's RMS limits by writing blocks of bytes into stores whose names start with
 * testrms_, which clearTestStores removes before each store test. Each test allocates its block
 * with allocateBlock and stops when the heap is too low, when a write throws or when its target is
 * reached, reporting how far it got.
 */
package unnamed;

public final class RmsCapacityTester {

    private final RecordStoreManager manager;
    private final RecordAccessor recordStore;

    RmsCapacityTester(RecordStoreManager manager, RecordAccessor recordStore) {
        this.manager = manager;
        this.recordStore = recordStore;
    }

    /**
     * 清除所有测试时用的记录仓库
     */
    public final void clearTestStores() {
        manager.deleteStoresWithPrefix("testrms_");
    }

    /**
     * 测试RecordStore最大个数
     * 
     * @param max
     *            最大测试个数
     * @return 当前可创建的RecordStore最大个数
     */
    public final int countStores(int max) {
        clearTestStores();
        int result = 0;
        boolean testing = true;
        while (testing) {
            try {
                // Every store gets one 100 KB record; the stores created stay in place until the
                // next clearTestStores.
                ByteRecord rec = allocateBlock(1024 * 100);
                if (rec == null) {
                    testing = false;
                    break;
                }
                manager.addRecord("testrms_StoreCount"
                        + (result + 1), rec);
                result++;
                if (result >= max) {
                    break;
                }
                rec.release();
            } catch (Exception e) {
                e.printStackTrace();
                testing = false;
            }
        }
        return result;
    }

    /**
     * 测试RecordStore容量
     * 
     * @param blockSize
     *            需要用 byte[] 分配的 RecordStore 数据块内存大小 单位 KB
     * @param quantify
     *            需要写入测试的 RecordStore 容量大小 单位 KB
     * @return 已写入的 RecordStore 容量大小 单位 KB
     */
    public final int measureCapacity(int blockSize, int quantify) {
        clearTestStores();
        String testStoreName = "testrms_StoreCapacity";
        int result = 0;

        System.gc();
        ByteRecord rec = allocateBlock(blockSize * 1024);
        if (rec == null) {
            return 0;
        }

        RecordStoreManager.deleteStore(testStoreName);
        boolean testing = true;
        while (testing) {
            try {
                manager.addRecord(testStoreName, rec);
                result++;
                rec.release();
                // result counts blocks written, and the return converts it to KB: with blockSize
                // 10 and quantify 35 the loop writes 4 blocks and returns 40.
                if (result * blockSize >= quantify)
                    break;
            } catch (Exception e) {
                e.printStackTrace();
                testing = false;
            }
        }
        return result * blockSize;
    }

    /**
     * 测试能否写入并读出一条指定大小的记录。
     * 
     * @param size
     *            记录大小 单位 KB
     */
    public final boolean testRecordCapacity(int size) {
        try {
            ByteRecord record = allocateBlock(size * 1024);
            if (record == null) {
                return false;
            }

            String testStoreName = "testrms_RecordCapacity";
            RecordStoreManager.deleteStore(testStoreName);
            // Writes one record of size KB to a fresh store and reads it back; any exception,
            // including one from the read, makes the method return false.
            recordStore.write(testStoreName, record);

            recordStore.read(testStoreName);

            record.release();
            return true;
        } catch (Exception ex) {
        }
        return false;
    }

    /*----------------------------Private Helpers---------------------------*/
    private static ByteRecord allocateBlock(final int size) {
        System.gc();
        Runtime runtime = Runtime.getRuntime();
        // requires twice the block size plus 5K of free heap
        long freeMemory = runtime.freeMemory();
        // A 100 KB block, 102400 bytes, needs at least 204800 + 5120 = 209920 bytes free; below
        // that null is returned and the caller ends its test.
        if (freeMemory < (size << 1) + 1024 * 5)
            return null;
        return new ByteRecord(new byte[size]);
    }

}
