/*
 * Static facade that forwards each call to a service fetched from ServiceLocator at the time of
 * the call. Entity operations go to the cached store, keyed byte data goes to the downloader, and
 * property bags go to the properties store. It holds no state of its own.
 */
package unnamed;

import java.io.InputStream;
import java.util.Vector;

import javax.microedition.rms.RecordStoreFullException;

/**
 * 记录仓库的静态入口：实体的增删改查、数据包的分块下载与读取、属性包的存取。
 */
public final class ItemStore {
	/**
	 * Private constructor: the class is used only through its static methods.
	 */
	private ItemStore() {
	}

	/**
	 * Looked up again on every call rather than cached, so whatever store the locator returns at
	 * that moment is used.
	 */
	private static CachedItemStore entities() {
		return ServiceLocator.getInstance().getCachedStore();
	}

	public static void registerEntities(RecordEntity[] templates) {
		entities().addAll(templates);
	}

	public static Vector list(RecordEntity template) {
		return entities().listAll(template);
	}

	public static RecordEntity find(RecordEntity template, String id) {
		return entities().findById(template, id);
	}

	/**
	 * Fetches by position among the template's records, unlike find, which matches by id.
	 */
	public static RecordEntity load(RecordEntity template, int index) {
		return entities().findAt(template, index);
	}

	/**
	 * save inserts a new record, while updateRecord saves an existing one and can report that it
	 * is missing.
	 */
	public static void save(RecordEntity entity) throws RecordStoreFullException {
		entities().insert(entity);
	}

	public static void updateRecord(RecordEntity entity) throws RecordNotFoundException {
		entities().save(entity);
	}

	public static boolean delete(RecordEntity entity) {
		return entities().delete(entity);
	}

	/** 删除与模板同类、编号为 id 的第一条记录。 */
	public static boolean delete(RecordEntity template, String id) {
		return entities().deleteById(template, id);
	}

	/** 删除数据包 key 的全部数据块。 */
	public static void delete(String key) {
		ServiceLocator.getInstance().getDownloader().deleteObject(key);
	}

	/**
	 * Streams input into storage under key and returns the long the downloader reports; the
	 * listener and cancel token are passed through unchanged.
	 */
	public static long downloadFile(String key, InputStream input, DownloadListener listener, CancelToken token)
			throws NetworkInterruptedException, RecordStoreFullException {
		return ServiceLocator.getInstance().getDownloader().download(key, input, listener, token);
	}

	/**
	 * Reads length bytes starting at offset from the data stored under key.
	 */
	public static ByteRecord load(String key, long offset, long length) {
		return ServiceLocator.getInstance().getDownloader().readRange(key, offset, length);
	}

	public static PropertyBag readStore(String id) throws PropertiesNotFoundException {
		return ServiceLocator.getInstance().getPropertiesStore().readProps(id);
	}

	public static void writeStore(PropertyBag bag) throws RecordStoreFullException {
		ServiceLocator.getInstance().getPropertiesStore().saveProps(bag);
	}
}
