/*
 * Builds a Book from a record's bookId and bookName entries and logs it when debug logging is on.
 */
package unnamed;

import java.util.Hashtable;

final class HotBookBuilder implements RecordParser {

    public final Object build(Hashtable attributes) {
        String id = (String) attributes.get("bookId");
        String name = (String) attributes.get("bookName");
        Book item = new Book(id, name);
        if (Log.isDebugEnabled()) {
            Log.info("item: " + item);
        }
        return item;
    }
}
