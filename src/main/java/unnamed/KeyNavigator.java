/*
 * Maps the released direction and select keys onto a PagedList's focus and paging operations.
 */
package unnamed;

/**
 * 列表页的按键：上下移动焦点，左右翻页，确认键打开选中行。
 */
final class KeyNavigator implements KeyListener {
	private PagedList list;

	KeyNavigator(PagedList list) {
		this.list = list;
	}

	public final void keyPressed(Component component, int keyCode) {
	}

	/**
	 * Acts only on release, so holding a key moves one step; any code other than these five is
	 * dropped.
	 */
	public final void keyReleased(Component component, int keyCode) {
		// Codes come from the platform's KeySettings, matching the values that
		// KeySettings.translateKey produces.
		KeySettings keys = Platform.getInstance().getKeySettings();
		if (keyCode == keys.keyUp) {
			list.focusPrevious();
		} else if (keyCode == keys.keyDown) {
			list.focusNext();
		} else if (keyCode == keys.keyLeft) {
			list.prevPage();
		} else if (keyCode == keys.keyRight) {
			list.nextPage();
		} else if (keyCode == keys.selectKey) {
			list.activateSelected();
		}
	}

	public final void keyRepeated(Component component, int keyCode) {
	}
}
