/*
 * Flag shared between threads. It starts active and, once cancelled, stays inactive, and both
 * methods synchronize on the token.
 */
package unnamed;

/** 取消标记
 */
public final class CancelToken {

	private boolean active = true;

	public synchronized void cancel() {
		active = false;
	}

	public synchronized boolean isActive() {
		return active;
	}
}
