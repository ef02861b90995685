package unnamed;

/**
 * 列表页的按键：上下移动焦点，左右翻页，确认键打开选中行。
 */
final class KeyNavigator implements ItemActionListener {
	private PagedList list;

	KeyNavigator(PagedList list) {
		this.list = list;
	}

	public final void itemSelected(Component component, int keyCode) {
	}

	public final void itemPressed(Component component, int keyCode) {
		Session keys = Platform.getInstance().getScreen();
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

	public final void itemReleased(Component component, int keyCode) {
	}
}
