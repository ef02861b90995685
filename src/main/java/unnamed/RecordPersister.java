/*
 * Keeps a subclass-defined set of Record items in a named store through ItemStore. load copies
 * each stored value into its Record by key. If the store does not exist yet, load gives every
 * Record its default and writes them out. save writes the current values back. The Record array is
 * collected once and reused by load, save and buildRecordSet.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.rms.RecordStoreFullException;

public abstract class RecordPersister {

    /**
     * 获取数据源的存储名称
     *
     * @return 存储名称
     */
    protected abstract String getStoreName();

    /**
     * 收集所有的存储项
     *
     * @return 存储项列表
     */
    protected abstract Vector collectRecords();

    private Record[] recordCache = null;

    /**
     * Only a non-empty collection is cached; a null or empty one returns null and leaves the cache
     * empty, so collectRecords is called again next time.
     */
    private Record[] getRecords() {
        if (recordCache == null) {
            final Vector items = collectRecords();
            if (items == null || items.size() == 0) {
                return null;
            }
            recordCache = new Record[items.size()];
            for (int i = 0; i < recordCache.length; i++) {
                final Record p = (Record) items.elementAt(i);
                recordCache[i] = p;
            }
        }
        return recordCache;
    }

    public final void load() {
        try {
            final PropertyBag bag = ItemStore.readStore(getStoreName());
            final Record[] items = getRecords();
            if (items != null) {
                for (int i = 0; i < items.length; i++) {
                    final Record p = items[i];
                    final String value = bag.get(p.getKey());
                    p.setValue(value);
                }
            }
        } catch (final PropertiesNotFoundException exception) {
            // No stored data yet, so each Record gets its default value and the defaults are
            // written out as the first version of the store.
            final Record[] items = getRecords();
            if (items != null) {
                for (int i = 0; i < items.length; i++) {
                    final Record p = items[i];
                    p.setValue(p.getDefaultValue());
                }
            }
            save();
            final PropertyBag bag = buildRecordSet();
            try {
                ItemStore.writeStore(bag);
            } catch (final RecordStoreFullException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A full record store is only printed; the caller is not told the write failed.
     */
    public final void save() {
        try {
            ItemStore.writeStore(buildRecordSet());
        } catch (final RecordStoreFullException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a bag named after the store holding each Record's key and current value; with no
     * records the bag is empty.
     */
    private PropertyBag buildRecordSet() {
        final PropertyBag bag = new PropertyBag(getStoreName());
        final Record[] items = getRecords();
        if (items != null) {
            for (int i = 0; i < items.length; i++) {
                final Record p = items[i];
                final String value = p.getValue();
                bag.put(p.getKey(), value);
            }
        }
        return bag;
    }

}
