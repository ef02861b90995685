/*
 * Turns one parsed record into a Book, using its "id" and "name" entries, and logs it when logging
 * is enabled.
 */
package unnamed;

import java.util.Hashtable;

final class BookSearchMapper implements RecordParser {

	public Object build(Hashtable kvs) {
		Book item;
		item = new Book((String) kvs.get("id"), (String) kvs.get("name"));
		if(Log.isEnabled()) Log.info("item: " + item);
		return item;
	}

}
