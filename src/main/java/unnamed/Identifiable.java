package unnamed;

/**
* [文件功能]
*
*		标识ID接口
*
*/
public interface Identifiable {
	/**
	 * 获取记录编号
	 *
	 * @return 记录编号
	 */
	String getId();

	/**
	 * 设置记录编号
	 *
	 * @param value 实际值
	 */
	public void setId(String value);
}
