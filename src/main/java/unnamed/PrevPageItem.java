/*
 * execute calls the list's prevPage; the label is fixed.
 */
package unnamed;

/**
 * “上一页”：菜单项和翻页按钮共用。
 */
final class PrevPageItem implements MenuItemAction, Action {
	private PagedList list;

	PrevPageItem(PagedList list) {
		this.list = list;
	}

	public final String getLabel() {
		return "上一页";
	}

	public final void execute() {
		list.prevPage();
	}
}
