/*
 * Checked exception with a fixed message for an interrupted network transfer.
 */
package unnamed;

/**
* [文件功能]
*
*		网络中断异常
*
*/
public final class NetworkInterruptedException extends Exception {
	public NetworkInterruptedException () {
		super ("网络传输中断！");
	}
}
