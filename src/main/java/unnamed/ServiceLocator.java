/*
 * Builds the storage, cache and download services once as a shared object graph and hands them out
 * through getters; reset replaces the whole graph.
 */
package unnamed;

public final class ServiceLocator
{
    /**
     * Built at class initialization, so the first getInstance call already has every service
     * ready.
     */
    private static ServiceLocator instance = new ServiceLocator();

    private RecordStoreManager recordStoreManager;
    private RecordAccessor recordAccessor;
    private StringRecordStore stringStore;
    private RecordDao recordDao;
    private CachedItemStore cachedStore;
    private PropertiesStore propertiesStore;
    private RmsCapacityTester capacityTester;
    private RecordDownloader downloader;

    public static ServiceLocator getInstance()
    {
        return instance;
    }

    /**
     * Construction order matters: the stores share one RecordStoreManager, the cache wraps the DAO,
     * and the downloader receives the cache.
     */
    private ServiceLocator()
    {
    	recordStoreManager = new RecordStoreManager();
      	recordAccessor = new RecordAccessor(recordStoreManager);
        stringStore = new StringRecordStore(recordStoreManager);
        // The DAO gets the same string store that PropertiesStore receives later.
        recordDao = new RecordDao(recordStoreManager, stringStore);
        cachedStore = new CachedItemStore(recordDao);
        propertiesStore = new PropertiesStore(recordStoreManager, stringStore);
        capacityTester = new RmsCapacityTester(recordStoreManager, recordAccessor);
        downloader = new RecordDownloader(recordStoreManager, cachedStore);
    }

    public static void reset()
    {
        // References obtained before a reset keep pointing at the old objects. The new
        // CachedItemStore starts with no loaded groups, so stores served from the cache must be
        // loaded again through addAll.
        instance = new ServiceLocator();
    }
    public final RecordStoreManager getRecordStoreManager()
    {
    	return recordStoreManager;
    }
    public final RecordAccessor getRecordAccessor()
    {
        return recordAccessor;
    }
    public final StringRecordStore getStringStore()
    {
        return stringStore;
    }

    public final CachedItemStore getCachedStore()
    {
        return cachedStore;
    }

    public final PropertiesStore getPropertiesStore()
    {
        return propertiesStore;
    }

    public final RmsCapacityTester getCapacityTester()
    {
        return capacityTester;
    }

    public final RecordDownloader getDownloader()
    {
        return downloader;
    }
}
