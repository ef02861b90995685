/*
 * Unchecked exception, so callers need not declare it; the message is optional.
 */
package unnamed;

/**
 * 下载被拒绝或出错。
 */
public class DownloadException extends RuntimeException {
	public DownloadException() {
	}

	public DownloadException(String message) {
		super(message);
	}
}
