/*
 * Checked exception raised when a property bag's record store already exists.
 */
package unnamed;

/**
* [文件功能]
*
*		属性集合存在异常
*
*/
public final class PropertiesExistedException extends Exception {
	/**
	 * 初始化构造方法
	 */
	public PropertiesExistedException(String id) {
		super();
	}
}
