/*
 * Base list source that pages stored records through StoreHelper, using a template entity given
 * directly or created lazily from a class. loadPage returns one page followed by a ListEntry
 * holding the total count.
 */
package unnamed;

import java.util.Vector;

public abstract class PagedListProvider implements ListDao {
	private Class itemClass = null;
	private RecordEntity item = null;

	public PagedListProvider(final Class itemClass) {
		this.itemClass = itemClass;
	}

	public PagedListProvider(final RecordEntity item) {
		this.item = item;
	}

	/**
	 * Parameterized creation is not supported; every call throws.
	 */
	public final ListDao withParameter(final String params) {
		throw new RuntimeException("不支持带参数的创建方法");
	}

	public final Vector loadPage(final int pageno) {
		// Page numbers start at 1: page 3 reads 15 records from offset 30.
		final int pageSize = 15;
		final Vector data = StoreHelper.loadRecords(this.getTemplate(),
				(pageno - 1) * pageSize, pageSize);
		final int total = StoreHelper.countRecords(this.getTemplate());
		data.addElement(new ListEntry(total));
		return data;
	}

	private RecordEntity getTemplate() {
		if (this.item == null) {
			if (this.itemClass == null) {
				return null;
			}
			try {
				// Created once and cached; the class needs a public no-argument constructor, and
				// any failure becomes a bare RuntimeException.
				this.item = (RecordEntity) this.itemClass.newInstance();
			} catch (Exception e) {
				e.printStackTrace();
				throw new RuntimeException();
			}
		}
		return this.item;
	}
}
