/*
 * Requests the free section page and parses every record into list items with SectionBuilder.
 */
package unnamed;

import java.io.InputStream;
import java.util.Vector;

public final class FreeSectionRequest extends PageLoader {

    public FreeSectionRequest() {
        super("center/getFreeSection");
    }

    protected final void parsePage(InputStream inputStream, Vector vector)
            throws ApiException {
        ResponseParser.parseInto(inputStream, vector, new SectionBuilder());
    }
}
