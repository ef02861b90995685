/*
 * Callbacks a download reports to: start, progress, completion, pause and error, each carrying the
 * current or total count.
 */
package unnamed;

/** 下载监听
 */
public interface DownloadListener {

	void onStart();

	void onProgress(long current);

	void onComplete(long total);

	void onPause(long current);

	void onError(Exception error, long current);
}
