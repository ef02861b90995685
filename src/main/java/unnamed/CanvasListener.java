/*
 * Single-method listener interface with no arguments and no return value.
 */
package unnamed;

/**
 * 全屏画布的监听器，离开画布时调用。
 */
public interface CanvasListener {
	void onExit();
}
