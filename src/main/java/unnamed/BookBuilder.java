package unnamed;

import java.util.Hashtable;

final class BookBuilder implements RecordParser {

    public final Object build(Hashtable attributes) {
    	PropertyReader map = new PropertyReader(attributes);
        // A missing id or name is passed through as PropertyReader returns it.
        Book brief = new Book(map.getString("id"), map.getString("name"));
        return brief;
    }

}
