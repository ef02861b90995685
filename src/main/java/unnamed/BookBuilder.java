package unnamed;

import java.util.Hashtable;

final class BookBuilder implements RecordParser {

    public final Object build(Hashtable attributes) {
    	ParamMap map = new ParamMap(attributes);
        // A missing id or name is passed through as ParamMap returns it.
        Book brief = new Book(map.getString("id"), map.getString("name"));
        return brief;
    }

}
