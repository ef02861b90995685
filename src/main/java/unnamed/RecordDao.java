/*
 * Persists RecordEntity objects in RMS record stores, one store per entity type named by
 * getStoreName. Each record holds the entity's fields, joined by joinFields into one string and
 * written with StringRecordStore's UTF encoding. Every public method opens the store through
 * RecordStoreManager, works on it and closes it in a finally block, so no store stays open between
 * calls. Positional access goes through a RecordIndex snapshot, while lookups by id scan and
 * decode every record into fresh instances of the caller's template.
 */
package unnamed;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Vector;

import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreFullException;
import javax.microedition.rms.RecordStoreNotOpenException;

/**
 * Each method takes a RecordEntity as a template: its store name picks the store and its
 * newInstance builds the entities read back.
 */
public final class RecordDao implements TransferInfoStore {

    private final RecordStoreManager manager;
    private final StringRecordStore stringStore;

    RecordDao(RecordStoreManager manager,
            StringRecordStore stringStore) {
        this.manager = manager;
        this.stringStore = stringStore;
    }

    /**
     * 新增一条传输信息数据
     * 
     * @param info
     *            传输信息
     */
    public final void insert(RecordEntity info)
            throws RecordStoreFullException, RecordException {
        // Appends without checking whether the id already exists, so inserting twice stores
        // duplicates, of which findById and deleteById only ever reach the first.
        stringStore
                .saveString(info.getStoreName(), joinFields(info.getFields()));
    }

    /**
     * 更新一条传输信息数据<br>
     * 先删除旧数据再插入新数据，空间不足时重新插入旧数据
     * 
     * @param info
     *            传输信息
     */
    public final void update(RecordEntity info) throws RecordStoreFullException {
        // A null id makes findById return null, and the update then becomes a plain insert.
        RecordEntity existing = findById(info, info.getId());
        if (existing != null) {
            // Deleting first frees the old record's space for the new one.
            delete(existing);
        }
        try {
            insert(info);
        } catch (RecordException e) {
            throw new RuntimeException();
        } catch (RecordStoreFullException e) {
            // Any failure while putting the old record back is swallowed, so the caller always
            // sees the original RecordStoreFullException.
            if (existing != null) {
                try {
                    insert(existing);
                } catch (RecordException ex) {
                    // ignore
                } catch (RecordStoreFullException ex) {
                    // ignore
                }
            }
            throw e;
        }
        if (Log.isDebugEnabled()) {
            Log
                    .debug("add or update object done: "
                            + info);
        }
    }

    /**
     * 按起始位置与长度批量取出数据集<br>
     * 
     * @param offset
     *            起始位置
     * @param number
     *            数据项个数
     * @return 数据项组成的集合
     */
    public final Vector query(RecordEntity info, int offset, int number) {
        Log.debug("start to getRecords by Rmzable: "
                + info.getStoreName());
        // Negative arguments return null rather than an empty vector, the same as an unopenable
        // store, so callers must check for null.
        if (number < 0 || offset < 0) {
            Log.warn("invaild parameters, start = " + offset
                    + ", size = " + number);
            return null;
        }
        RecordStore store = RecordStoreManager
                .openStore(info.getStoreName());
        Vector vector = new Vector();
        if (store == null) {
            Log.warn("can't open store: "
                    + info.getStoreName());
            return null;
        }
        try {
            RecordIndex index = new RecordIndex(store);
            // The loop stops at offset + number or the index size, whichever comes first: with
            // offset 5, number 10 and 8 records it returns positions 5, 6 and 7, and an offset
            // past the end yields an empty vector.
            int to = offset + number;
            for (int i = offset; i < to && i < index.size(); i++) {
                vector
                        .addElement(toEntity(
                                info, index.readRecord(i)));
            }
            if (Log.isEnabled()) {
                Log.debug("\u52a0\u8f7d\u5230\u6570\u636e\u9879\uff1a " + vector.size());
            }
        } catch (Exception e) {
            // A failure part way is only logged, so the caller gets the entities read before it.
            Log.error(e);
        } finally {
            RecordStoreManager.closeStore(store);
        }
        return vector;
    }

    /**
     * 加载全部数据项<br>
     * 注意，如果数据量很大，会消耗大量内存,慎用
     * 
     * @return 数据项集合
     */
    public final Vector listAll(RecordEntity info) {
        RecordStore store = RecordStoreManager
                .openStore(info.getStoreName());
        Vector vector = new Vector();
        if (store == null) {
            Log.warn("can't open store: "
                    + info.getStoreName());
            return null;
        }
        try {
            RecordIndex index = new RecordIndex(store);
            // Reads every position in RecordIndex order; on a read or decode error the vector
            // holds only the entities before the failure.
            for (int i = 0; i < index.size(); i++) {
                vector
                        .addElement(toEntity(
                                info, index.readRecord(i)));
            }
            return vector;
        } catch (Exception e) {
            Log.error(e);
        } finally {
            RecordStoreManager.closeStore(store);
        }
        return vector;
    }

    /**
     * 按数据项保存的位置取出数据项
     * 
     * @param index
     *            数据项保存的位置索引
     * @return 数据项
     */
    public final RecordEntity findAt(RecordEntity info, int index) {
        Log.debug("start to getRecord " + index
                + " by Rmzable: " + info.getStoreName());
        RecordStore store = RecordStoreManager
                .openStore(info.getStoreName());
        if (store == null) {
            Log.warn("can't open store: "
                    + info.getStoreName());
            return null;
        }
        try {
            RecordIndex rmsIndex = new RecordIndex(store);
            // Out-of-range positions give null, while read or decode errors are rethrown, so null
            // means only a missing position or an unopenable store.
            if (index < 0 || index >= rmsIndex.size())
                return null;
            int recordId = rmsIndex.getRecordId(index);
            return readEntity(store, recordId, info);
        } catch (Exception e) {
            Log.error(e);
            throw new RuntimeException(e.getMessage());
        } finally {
            RecordStoreManager.closeStore(store);
        }
    }

    /**
     * 按数据项的唯一标识取出一个数据项
     * 
     * @param id
     *            数据项唯一标识
     * @return 数据项
     */
    public final RecordEntity findById(RecordEntity info, String id) {
        if (id == null) {
            return null;
        }
        RecordStore store = RecordStoreManager
                .openStore(info.getStoreName());
        if (store == null) {
            Log.warn("can't open store: "
                    + info.getStoreName());
            return null;
        }
        try {
            // Returns the first record in enumeration order whose decoded id equals id; every
            // record before it is decoded, so the cost grows with the store size.
            RecordEnumeration enumeration = store.enumerateRecords(null,
                    null, true);
            if (enumeration == null) {
                Log.warn("got null from enumerateRecords");
                return null;
            }
            while (enumeration.hasNextElement()) {
                int recordId = enumeration.nextRecordId();
                RecordEntity e = toEntity(info, store
                        .getRecord(recordId));
                String storedId = e.getId();
                if (id.equals(storedId)) {
                    return e;
                }
            }
            return null;
        } catch (Exception e) {
            // A read or decode failure is rethrown, so it is not taken for an absent record.
            Log.error(e);
            throw new RuntimeException(e.getMessage());
        } finally {
            RecordStoreManager.closeStore(store);
        }
    }

    /**
     * 获取当前数据集中数据项个数
     * 
     * @return 当前数据集中数据项个数
     */
    public final int count(RecordEntity info) {
        RecordEnumeration enumeration;
        RecordStore store = RecordStoreManager
                .openStore(info.getStoreName());
        if (store == null) {
            Log.warn("can't open store: "
                    + info.getStoreName());
            return 0;
        }
        try {
            enumeration = store.enumerateRecords(null, null, true);
            if (enumeration == null) {
                Log.warn("got null from enumerateRecords");
                return 0;
            }
            // Counts every record, the same total RecordIndex.size gives for positions; an
            // unopenable store counts as 0.
            return enumeration.numRecords();
        } catch (RecordStoreNotOpenException e) {
            throw new RuntimeException(e.getMessage());
        } finally {
            RecordStoreManager.closeStore(store);
        }
    }

    /**
     * 取出数据集中最后一条数据项
     * 
     * @return 数据集中最后一条数据项
     */
    public final RecordEntity findLast(RecordEntity info) {
        // count and findAt each open the store separately, so the last position is computed by one
        // opening and read by the next.
        int count = count(info);
        if (count == 0)
            return null;
        return findAt(info, count - 1);
    }

    /**
     * 保存一条信息数据<br>
     * 保存前会先查找一下这条数据是否已经存在<br>
     * 如果存在，就更新信息，否则抛出 RecordNotFoundException
     * 
     * @param info
     *            传输信息
     */
    public final void save(RecordEntity info) throws RecordNotFoundException {
        RecordStore store = null;
        try {
            store = RecordStoreManager.openStore(info.getStoreName());
            RecordEnumeration enumeration = store.enumerateRecords(null,
                    null, true);
            while (enumeration.hasNextElement()) {
                int recordId = enumeration.nextRecordId();
                RecordEntity exist = readEntity(store, recordId,
                        info);
                if (exist == null) continue;
                String id = exist.getId();
                if (id.equals(info.getId())) {
                    // setRecord overwrites the matching record in place, so its record ID stays
                    // the same, unlike update which deletes and re-adds.
                    byte[] b = StringRecordStore.encodeUtf(
                            joinFields(info.getFields()));
                    store.setRecord(recordId, b, 0, b.length);
                    return;
                }
            }
            // 没有找到
            throw new RecordNotFoundException();
        } catch (IOException e) {
            // IOException comes from encodeUtf; the RecordNotFoundException thrown after the loop
            // is none of the caught types, so it leaves the method unchanged.
            throw new RuntimeException(e.getMessage());
        } catch (RecordStoreNotOpenException e) {
            throw new RuntimeException(e.getMessage());
        } catch (InvalidRecordIDException e) {
            throw new RuntimeException(e.getMessage());
        } catch (RecordStoreException e) {
            // The two exceptions caught above are subclasses of RecordStoreException and must come
            // before it; RecordStoreFullException from setRecord also ends here as a
            // RuntimeException.
            throw new RuntimeException(e.getMessage());
        } finally {
            RecordStoreManager.closeStore(store);
        }
    }

    /**
     * 按数据项保存的位置删除一个数据项
     * 
     * @param index
     *            数据项保存的位置索引
     * @return true: 删除成功; false: 删除失败
     */
    public final boolean deleteRecordAt(RecordEntity info, int index) {
        RecordStore store = RecordStoreManager
                .openStore(info.getStoreName());
        if (store == null) return false;
        // count opens and closes the same store by name while this method holds it; this early
        // return lies outside the try, so it closes the store itself.
        if (index < 0 || index >= count(info)) {
            RecordStoreManager.closeStore(store);
            return false;
        }
        try {
            RecordIndex rmsIndex = new RecordIndex(store);
            int recordId = rmsIndex.getRecordId(index);
            store.deleteRecord(recordId);
        } catch (Exception e) {
            Log.error(e);
            throw new RuntimeException(e.getMessage());
        } finally {
            RecordStoreManager.closeStore(store);
        }
        return true;
    }

    /**
     * 按数据项唯一标识删除第一个匹配的数据项
     * 
     * @param id
     *            数据项唯一标识
     * @return true: 删除成功; false: 删除失败
     */
    public final boolean deleteById(RecordEntity info, String id) {
        RecordStore store = null;
        try {
            store = RecordStoreManager.openStore(info
                    .getStoreName());
            RecordEnumeration enumeration = store.enumerateRecords(null,
                    null, true);
            while (enumeration.hasNextElement()) {
                int recordId = enumeration.nextRecordId();
                RecordEntity exist = readEntity(store, recordId,
                        info);
                if (exist == null) continue;
                String storedId = exist.getId();
                // Only the first record with the id is deleted, and a null id matches nothing, so
                // the result is false.
                if (storedId.equals(id)) {
                    store.deleteRecord(recordId);
                    if (Log.isEnabled()) {
                        Log.debug("\u5220\u9664\u6570\u636e\u9879\u6210\u529f\uff1a " + id);
                    }
                    return true;
                }
            }
        } catch (Exception e) {
            // Any failure, including a store that could not be opened, is logged and reported as
            // false rather than thrown.
            Log.error(e);
        } finally {
            RecordStoreManager.closeStore(store);
        }
        return false;
    }

    /**
     * 按数据项唯一标识删除一个数据项<br>
     * 
     * @param info
     *            数据信息
     * @return true: 删除成功; false: 删除失败
     */
    public final boolean delete(RecordEntity info) {
        if (info == null) return false;
        return deleteById(info, info.getId());
    }

    /**
     * 删除数据集中的全部数据项<br>
     * 
     * @param info
     *            数据信息
     * @return true: 删除成功; false: 删除失败
     */
    public final boolean deleteAll(RecordEntity info) {
        RecordStore store = null;
        try {
            store = RecordStoreManager.openStore(info
                    .getStoreName());
            // keepUpdated is true, so the enumeration follows the deletions made while walking it;
            // an already empty store also returns true.
            RecordEnumeration enumeration = store.enumerateRecords(null,
                    null, true);
            while (enumeration.hasNextElement()) {
                int recordId = enumeration.nextRecordId();
                store.deleteRecord(recordId);
            }
            return true;
        } catch (Exception e) {
            Log.error(e);
        } finally {
            RecordStoreManager.closeStore(store);
        }
        return false;
    }

    /**
     * Fills a new instance of the template's type, so the caller's instance never takes stored
     * fields.
     */
    private RecordEntity toEntity(RecordEntity info, byte[] bs)
            throws UnsupportedEncodingException {
        String s = StringRecordStore.decodeUtf(bs);
        info = info.newInstance();
        info.setFields(splitFields(s));
        return info;
    }

    /**
     * Same decoding as toEntity, but reads the bytes of record id from the open store.
     */
    private RecordEntity readEntity(RecordStore store, int id,
            RecordEntity info) throws RecordStoreException,
            UnsupportedEncodingException {
        String s = StringRecordStore
                .decodeUtf(store.getRecord(id));
        info = info.newInstance();
        info.setFields(splitFields(s));
        return info;
    }

    /**
     * Each null field becomes "*NULL*" between ";,;" separators, e.g. {"a", null, "b"} gives
     * "a;,;*NULL*;,;b"; an empty array and a single empty field both give "", which splitFields
     * reads back as null.
     */
    private static String joinFields(String[] vals) {
        if (vals == null) {
            return null;
        }
        if (vals.length == 0) {
            return "";
        }
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < vals.length; i++) {
            if (i > 0) buffer.append(";,;");
            if (vals[i] == null) {
                buffer.append("*NULL*");
            } else {
                buffer.append(vals[i]);
            }
        }
        return buffer.toString();
    }

    /**
     * Reverses joinFields, mapping each "*NULL*" piece back to null; null or empty input prints a
     * message to standard error and returns null.
     */
    private static String[] splitFields(String line) {
        if (line == null || line.equals("")) {
            System.err.println("do nothing.");
            return null;
        }
        String[] vals = StringUtil.split(line, ";,;");
        for (int i = 0; i < vals.length; i++) {
            if ("*NULL*".equals(vals[i])) {
                vals[i] = null;
            }
        }
        return vals;
    }
}
