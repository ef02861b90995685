package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;

/**
* [文件功能]
*
*		属性包类
*
*/
public final class PropertyBag {
	/**
	 * ID
	 */
	private String id;
	/**
	 * 属性集合
	 */
	private Hashtable values = new Hashtable ();

	/**
	 * 初始化构造方法
	 *
	 * @param id 属性包编号
	 */
	public PropertyBag(String id) {
		// A bag cannot exist without an id.
		if (id == null)
			throw new NullPointerException("this Properties id not set..");
		this.id = id;
	}

	/**
	 * 添加属性到该包
	 *
	 * @param key 词健
	 * @param value 实际值
	 */
	public final void put(String key, String value) {
		// A null key or value is silently ignored and nothing is stored.
		if (key == null || value == null)
			return;
		values.put(key, value);
	}
	/**
	 * 通过词键获取属性
	 *
	 * @param key 词键
	 * @return 属性值
	 */
	public final String get(String key) {
		if (key == null)
			return null;
		Object resultObject = values.get(key);
		if (resultObject instanceof String) {
			return (String) resultObject;
		}
		return resultObject == null ? null : resultObject.toString();
	}
	/**
	 * 获取属性包的编号
	 *
	 * @return 属性包编号
	 */
	public final String getId() {
		return id;
	}
	/**
	 * 获取属性包所有属性词键
	 *
	 * @return 词键的数组
	 */
	public final String[] keys() {
		int count = values.size();
		String[] resultList = null;
		// An empty bag yields null rather than an empty array.
		if (count == 0) {
			return null;
		}
		Enumeration enum1 = values.keys();
		if (enum1 == null) {
			return null;
		}
		resultList = new String[count];
		int i = 0;
		while (enum1.hasMoreElements()) {
			String key = (String) enum1.nextElement();
			resultList[i++] = key;
		}
		return resultList;
	}
}
