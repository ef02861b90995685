package unnamed;

import java.util.Hashtable;

/**
 * Builds a ChapterEntryItem from a section record, with "id" as its title and "name" as its label.
 * Unlike the newest-section mapper, it does no logging.
 */
public final class SectionMapper implements RecordParser {

	public SectionMapper() {
	}

	public Object build(Hashtable kvs) {
		ListItem item;
		item = new ChapterEntryItem();
		item.setTitle((String) kvs.get("id"));
		item.setLabel((String) kvs.get("name"));
		return item;
	}

}
