/*
 * Snapshots a record store's record IDs at construction and maps positions 0 to size()-1 onto
 * them, so callers can read records by position. Records added or deleted later are not seen until
 * a new index is built. Out-of-range positions give null from readRecord and -1 from getRecordId
 * instead of throwing.
 */
package unnamed;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class RecordIndex {

    private RecordStore store;
    private int[] recordIds = null;

    /**
     * 构造时，开始加载记录ID的索引。
     */
    public RecordIndex(RecordStore store) throws RecordStoreException {
        this.store = store;
        loadRecordIds();
    }

    /**
     * 加载索引。 应视平台情况决定是，顺序加载还是逆序加载。
     * 
     */
    private void loadRecordIds() throws RecordStoreException {
        // The enumeration has no comparator, so its order is left to the platform; when
        // isAppendToTail is false the IDs are stored back to front, e.g. enumerated IDs 7, 3, 9
        // become [9, 3, 7] instead of [7, 3, 9].
        boolean ascending = Platform.getInstance().getInfo()
                .isAppendToTail();
        int i;
        // An empty store leaves recordIds null, which size reports as 0.
        if (store.getNumRecords() > 0) {
            recordIds = new int[store.getNumRecords()];
            if (ascending) {
                i = 0;
            } else {
                i = recordIds.length - 1;
            }
            RecordEnumeration enumeration = store.enumerateRecords(
                    null, null, false);
            while (enumeration.hasNextElement()) {
                int recordId = enumeration.nextRecordId();
                recordIds[i] = recordId;
                if (ascending) {
                    i++;
                } else {
                    i--;
                }
            }
            enumeration.destroy();
        }
    }

    /**
     * 读取相应的记录。
     * 
     * @param index
     *            从0开始，按顺序设置的索引号。
     */
    public final byte[] readRecord(int index) throws RecordStoreException {
        int recordId;
        if (isValidIndex(index)) {
            recordId = recordIds[index];
            return store.getRecord(recordId);
        } else {
            return null;
        }
    }

    /**
     * 获得序号所对应ID。
     * 
     * @return 有效范围内返回整数，否则为 -1。
     */
    public final int getRecordId(int index) {
        if (isValidIndex(index)) {
            return recordIds[index];
        } else {
            return -1;
        }
    }

    /**
     * 获得当前记录的容量。下标要求在 [0，{@link #size()})范围内。
     */
    public final int size() {
        if (recordIds == null) {
            return 0;
        }
        return recordIds.length;
    }

    private boolean isValidIndex(int index) {
        return recordIds != null && index >= 0 && index < recordIds.length;
    }

}
