/*
 * Checked exception raised by readProps when no record holds the requested bag.
 */
package unnamed;

/**
* [文件功能]
*
*		属性不存在异常
*
*/
public final class PropertiesNotFoundException extends Exception {
	/**
	 * 初始化构造方法
	 */
	public PropertiesNotFoundException(String id) {
		super();
	}
}
