package unnamed;

import java.io.InputStream;
import java.util.Vector;

public final class HotBookRequest extends PageLoader{
    
    public HotBookRequest() {
        super("center/getHotBook");
    }

    protected final void parsePage(InputStream inputStream, Vector vector)
            throws ApiException {
        // The builder ignores the request passed to it.
        ResponseParser.parseInto(inputStream, vector,  new HotBookBuilder(this));
    }
}
