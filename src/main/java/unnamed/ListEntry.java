/*
 * Carries a single total count; LogListProvider appends one after each page of rows.
 */
package unnamed;

/**
 * 放在一页数据末尾的标记，带有数据总数。
 */
public final class ListEntry {
	private final int count;

	public ListEntry(int count) {
		this.count = count;
	}

	public final int getCount() {
		return count;
	}
}
