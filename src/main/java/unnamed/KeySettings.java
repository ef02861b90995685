/*
 * Holds the negative codes the app uses internally for navigation and soft keys, and translates
 * raw device codes into them through the canvas's game actions.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;

/**
 * 按键设置：方向键、确认键和左右软键的键值。数字键、星号和井号原样传递。
 */
public final class KeySettings {
	public final int keyUp = -1;
	public final int keyDown = -2;
	public final int keyLeft = -3;
	public final int keyRight = -4;
	public final int selectKey = -5;
	/** 左软键 */
	public final int leftSoftKey = -6;
	/** 右软键 */
	public final int rightSoftKey = -7;
	/**
	 * The digit constants mirror the Canvas values, so digit keys, which pass through translation
	 * unchanged, still compare equal to them.
	 */
	public final int KEY_NUM0 = Canvas.KEY_NUM0, KEY_NUM1 = Canvas.KEY_NUM1,
			KEY_NUM2 = Canvas.KEY_NUM2, KEY_NUM3 = Canvas.KEY_NUM3;

	static KeySettings create() {
		return new KeySettings();
	}

	/**
	 * 把设备的键值换成本设置的键值：有游戏动作的键按动作换算，其他键不变。
	 */
	static int translateKey(Canvas canvas, int keyCode) {
		// Digits, star and pound return early, so a device that also maps a digit to a game action
		// (for example 2 to UP) still delivers the digit.
		if (keyCode >= Canvas.KEY_NUM0 && keyCode <= Canvas.KEY_NUM9
				|| keyCode == Canvas.KEY_STAR || keyCode == Canvas.KEY_POUND) {
			return keyCode;
		}
		KeySettings keys = Platform.getInstance().getKeySettings();
		try {
			// getGameAction throws IllegalArgumentException for a code the device does not
			// recognise; the empty catch lets that code fall through unchanged.
			switch (canvas.getGameAction(keyCode)) {
			case Canvas.UP:
				return keys.keyUp;
			case Canvas.DOWN:
				return keys.keyDown;
			case Canvas.LEFT:
				return keys.keyLeft;
			case Canvas.RIGHT:
				return keys.keyRight;
			case Canvas.FIRE:
				return keys.selectKey;
			}
		} catch (IllegalArgumentException e) {
		}
		// Example: a device's FIRE code becomes -5, while a code with no matching game action is
		// returned as it came in.
		return keyCode;
	}
}
