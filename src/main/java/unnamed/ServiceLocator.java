package unnamed;

public final class ServiceLocator
{
    private static ServiceLocator instance = new ServiceLocator();

    private RecordStoreManager recordStoreManager;
    private RecordAccessor recordAccessor;
    private StringRecordStore index;
    private RecordDao itemStore;
    private CachedItemStore cachedStore;
    private PropertiesStore persister;
    private RmsCapacityTester sync;
    private RecordDownloader loader;

    public static ServiceLocator getInstance()
    {
        return instance;
    }

    /**
     * Construction order matters: every store and service takes the manager, and the cache wraps
     * the DAO before the downloader receives it.
     */
    private ServiceLocator()
    {
    	recordStoreManager = new RecordStoreManager();
      	recordAccessor = new RecordAccessor(recordStoreManager);
        index = new StringRecordStore(recordStoreManager);
        itemStore = new RecordDao(recordStoreManager, index);
        cachedStore = new CachedItemStore(itemStore);
        persister = new PropertiesStore(recordStoreManager, index);
        sync = new RmsCapacityTester(recordStoreManager, recordAccessor);
        loader = new RecordDownloader(recordStoreManager, cachedStore);
    }

    /**
     * Replaces every service with fresh instances; references held from before keep the old ones.
     */
    public static void reset()
    {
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
    public final StringRecordStore getIndex()
    {
        return index;
    }

    public final CachedItemStore getCachedStore()
    {
        return cachedStore;
    }

    public final PropertiesStore getPersister()
    {
        return persister;
    }

    public final RmsCapacityTester getSync()
    {
        return sync;
    }

    public final RecordDownloader getLoader()
    {
        return loader;
    }
}
