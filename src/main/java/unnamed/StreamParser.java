/*
 * Abstract parser that reads an input stream in the given charset into an XmlNode.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public abstract class StreamParser {
    
    public abstract XmlNode parse(InputStream is, String charset)
            throws IOException;

}
