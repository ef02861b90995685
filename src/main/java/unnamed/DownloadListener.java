package unnamed;

/** 下载监听
 */
public interface DownloadListener {

	void onStart(long size);

	void onFinish();

	void onProgress(long current);

	void onRetry(long retry);

	void onError(Exception error, long retry);
}
