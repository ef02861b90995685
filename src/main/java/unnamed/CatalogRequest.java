/*
 * Requests the catalog page, optionally for one catalog id added as a query parameter, and builds
 * each record of the reply by its tag through CatalogParserFactory.
 */
package unnamed;

import java.io.InputStream;
import java.util.Vector;

public final class CatalogRequest extends PageLoader{
    
    public CatalogRequest() {
        super("center/getCatalog");
    }
    
    private CatalogRequest(String catalogId) {
        super("center/getCatalog" + "?catalogid=" + catalogId);
    }

    /**
     * Returns a new request for the given id and leaves this one unchanged.
     */
    public final ListDao withParameter(String parameter) {
        return new CatalogRequest(parameter);
    }
    
    protected final void parsePage(InputStream inputStream, Vector vector)
            throws ApiException {
        ResponseParser.parseInto(inputStream, vector,
                new CatalogParserFactory());

    }
}
