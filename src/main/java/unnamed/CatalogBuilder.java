/*
 * Turns a parsed record's id and name entries into a CatalogItem; an absent entry reaches the
 * constructor as null.
 */
package unnamed;

import java.util.Hashtable;

final class CatalogBuilder implements RecordParser {
    public final Object build(Hashtable attributes) {
        String id = (String) attributes.get("id");
        String name = (String) attributes.get("name");
        CatalogItem item = new CatalogItem(id, name);
        return item;
    }

}
