/*
 * execute calls the list's nextPage; the label is fixed.
 */
package unnamed;

/**
 * “下一页”：菜单项和翻页按钮共用。
 */
final class NextPageItem implements MenuItemAction, Action {
	private PagedList list;

	NextPageItem(PagedList list) {
		this.list = list;
	}

	public final String getLabel() {
		return "下一页";
	}

	public final void execute() {
		list.nextPage();
	}
}
