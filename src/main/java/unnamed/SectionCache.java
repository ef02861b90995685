/*
 * Process-wide singleton holding SectionDetail objects in memory, keyed by id. Puts and gets
 * synchronize on the instance. A null detail or null id is logged and dropped, a repeated id
 * replaces the earlier entry, and unknown ids return null.
 */
package unnamed;

import java.util.Hashtable;

/**
 * 处理Section数据的存储
 * 
 * 
 */
public final class SectionCache {
    private static SectionCache instance = new SectionCache();

    private Hashtable sectionDetails = new Hashtable();

    private SectionCache() {
    }

    public static SectionCache getInstance() {
        return instance;
    }

    public synchronized void putSection(SectionDetail sectionDetail) {
        if (sectionDetail == null || sectionDetail.getId() == null) {
            Log.warn("put null as sectionDetailInfo in ObjectPool");
            return;
        }
        sectionDetails.put(sectionDetail.getId(), sectionDetail);
    }

    public synchronized SectionDetail getSection(String id) {

        SectionDetail obj = (SectionDetail) sectionDetails.get(id);
        return obj;
    }

}
