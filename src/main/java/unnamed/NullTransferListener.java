/*
 * Download listener whose callbacks all do nothing, except onError, which writes the exception to
 * the log.
 */
package unnamed;

/**
* [文件功能]
*
*		空实现的传输监听器
*
*/
public final class NullTransferListener implements DownloadListener {

	public final void onStart() {
	}

	public final void onProgress(final long total) {

	}

	public final void onComplete(final long total) {

	}

	public final void onPause(final long total) {

	}

	public final void onError(final Exception e, final long total) {
		Log.error(e);
	}
}
