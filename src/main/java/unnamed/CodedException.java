package unnamed;

/** 编码异常
 */
public final class CodedException extends Exception {
	/** 构造方法*/
	public CodedException(int code) {}
}
