package unnamed;

import java.util.Hashtable;

/**
 * Builds a ChapterEntryItem from a newest-section record: "sectionId" becomes its title and
 * "sectionName" its label. The item is logged when logging is enabled.
 */
final class NewestSectionMapper implements RecordParser {

	public Object build(Hashtable kvs) {
		ListItem item;
		item = new ChapterEntryItem();
		item.setTitle((String) kvs.get("sectionId"));
		item.setLabel((String) kvs.get("sectionName"));
		if(Log.isEnabled()) Log.info("item: " + item);
		return item;
	}

}
