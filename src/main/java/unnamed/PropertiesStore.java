/*
 * Stores a PropertyBag as one string in a record store named props_ plus the bag id, and reads it
 * back. Entries are written as key=value pairs joined by ';', with '=' and ';' inside keys and
 * values escaped, and readProps reverses both steps. saveProps first reads the current bag as a
 * backup, then deletes the store and writes the new bag. If the store is full, it writes the
 * backup back before rethrowing.
 */
package unnamed;

import javax.microedition.rms.RecordStoreFullException;

/**
* [文件功能]
*
*		属性工具类 - 用于属性包的存取
*
*/
public final class PropertiesStore {

	private final RecordStoreManager recordStorage;
	private final StringRecordStore propsStore;

	PropertiesStore (RecordStoreManager recordStore,
			StringRecordStore propsStore) {
		this.recordStorage = recordStore;
		this.propsStore = propsStore;
	}

	/**
	 * 生成记录存储名称
	 *
	 * @param id 属性包编号
	 * @return 记录存储名称
	 */
	private static String propsKey (String id) {
		return "props_" + id;
	}

	/**
	 * 将属性包序列化到记录存储
	 *
	 * @param bag 属性包
	 * @throws PropertiesExistedException 属性存在的异常
	 * @throws RecordStoreFullException 内存不足
	 */
	private void writeProps(PropertyBag bag) throws PropertiesExistedException, RecordStoreFullException {
		if (bag == null || bag.getId() == null)
			return;
		// writeProps refuses a store that already exists, so a caller must delete it first, as
		// saveProps does.
		if (this.recordStorage.storeExists(propsKey(bag.getId()))) {
			// 验证属性文件是否存在
			throw new PropertiesExistedException(bag.getId());
		}

		StringBuffer properties = new StringBuffer("");
		String[] keys = bag.keys();
		if (keys != null) {
			for (int i = 0; i < keys.length; i++) {
				String key = keys[i], value = bag.get(key);
				if (key == null || value == null) {
					continue;
				}
				// Escaping comes before joining. For example, key a with value 1=2 is written as
				// a=1+_+2.
				key = StringUtil.replace(key, "=", "+_+");
				key = StringUtil.replace(key, ";", "+.+");
				value = StringUtil.replace(value, "=", "+_+");
				value = StringUtil.replace(value, ";", "+.+");
				// Puts ';' before every entry except the first.
				if (properties.toString().length() > 0)
					properties.append(";");
				properties.append(key).append("=").append(value);
			}
		}
		String sid = propsKey(bag.getId());

		this.recordStorage.clearStore(sid);
		this.propsStore.saveString(sid, properties.toString());
	}

	/**
	 * 反序列化数据从记录存储到属性包
	 *
	 * @param id 属性包编号
	 * @return 属性包
	 */
	public final PropertyBag readProps(final String id) {
		if (id == null)
			return null;
		try {
			// Only the first string record holds the bag.
			String[] record = this.propsStore.loadAllStrings(propsKey(id));
			if (record == null || record.length == 0) {
				// This is thrown here and rethrown unchecked below, so callers see
				// PropertiesNotFoundException itself. Any other failure becomes a RuntimeException
				// that carries only the message.
				throw new PropertiesNotFoundException(id);
			}
			String string = record[0];
			PropertyBag result = new PropertyBag (id);
			String[] properties = StringUtil.split(string, ";");
			if (properties == null || properties.length <= 0)
				return result;

			for (int i = 0; i < properties.length; i++) {
				String pros = properties[i];
				String[] keyValue = StringUtil.split(pros, "=");
				// Each entry is split at '='. Escaped separators are restored only after
				// splitting, so they cannot break the split.
				String key = keyValue[0];
				String value = keyValue[1];
				key = StringUtil.replace(key, "+_+", "=");
				key = StringUtil.replace(key, "+.+", ";");
				value = StringUtil.replace(value, "+_+", "=");
				value = StringUtil.replace(value, "+.+", ";");
				result.put(key, value);
			}
			return result;
		}catch(PropertiesNotFoundException e){
			throw sneakyThrow(e);
		}catch (Exception e) {
			throw new RuntimeException(e.getMessage());
		}
	}

	/**
	 * 保存属性包到记录存储
	 *
	 * @param props 属性包
	 * @throws RecordStoreFullException 内存不足
	 */
	public final synchronized void saveProps(final PropertyBag props) {
		// 属性包有ID才触发
		if (props == null || props.getId() == null)
			return;

		// 备份现有的属性包
		PropertyBag exist = null;
		// The catch tests the type with instanceof because readProps declares no checked
		// exceptions, so PropertiesNotFoundException cannot be named in a catch clause here. A
		// missing bag just leaves exist null.
		try {
			exist = this.readProps(props.getId());
		}
		catch (Exception e) {
			// 属性包不存在时无需备份，其他异常原样抛出
			if (!(e instanceof PropertiesNotFoundException))
				throw sneakyThrow(e);
		}

		// 先强制删除该属性包
		String sid = props.getId();
		RecordStoreManager.deleteStore(propsKey(sid));

		// 更新/保存属性包信息到记录存储
		try {
			writeProps(props);
		}
		catch (PropertiesExistedException ex) {
			throw new RuntimeException(ex.getMessage());
		}
		catch (RecordStoreFullException rozfe) {
			// 发生内存不足时，复原以前的属性包
			if(exist != null) {
				try {
					writeProps(exist);
				}
				catch (RecordStoreFullException rozfe2) {
					// 原有的属性包也无法恢复，只抛出新的异常
				}
				catch (PropertiesExistedException ex) {
					// 属性包已经被删除，不能出现此情况。
				}
			}
			// The original full-store exception is rethrown whether or not the backup was written
			// back.
			throw sneakyThrow(rozfe);
		}
	}

	// 不声明受检异常地抛出异常
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow (final Throwable throwable) throws T {
		// The generic cast is erased at run time, so the checked Throwable is thrown unchanged
		// without a throws clause.
		throw (T) throwable;
	}
}
