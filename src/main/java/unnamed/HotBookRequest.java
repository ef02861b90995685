/*
 * Requests the hot book page and parses every record into Book objects with HotBookBuilder.
 */
package unnamed;

import java.io.InputStream;
import java.util.Vector;

public final class HotBookRequest extends PageLoader{
    
    public HotBookRequest() {
        super("center/getHotBook");
    }

    protected final void parsePage(InputStream inputStream, Vector vector)
            throws ApiException {
        ResponseParser.parseInto(inputStream, vector,  new HotBookBuilder());
    }
}
