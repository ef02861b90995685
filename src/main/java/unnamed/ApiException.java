/*
 * Checked exception that carries only a message; Module.reload and reloadNow declare it.
 */
package unnamed;

/**
 * 访问服务器或解析结果出错。
 */
public class ApiException extends Exception {
	public ApiException(String message) {
		super(message);
	}
}
