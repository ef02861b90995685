/*
 * Parses a stream into a kXML Document with namespace processing on and returns its root element
 * wrapped as an XmlNode, or null when there is no root. Any parse failure is printed and rethrown
 * as an IOException that carries only the message.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

import org.kxml2.io.KXmlParser;
import org.kxml2.kdom.Document;
import org.kxml2.kdom.Element;
import org.xmlpull.v1.XmlPullParser;

public final class XmlPullDocumentBuilder extends StreamParser {

    public final XmlNode parse(InputStream inputStream, String encoding) throws IOException {
        try {
            KXmlParser parser = new KXmlParser();
            parser.setInput(inputStream, encoding);

            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);

            Document document = new Document();

            document.parse(parser);

            Element result = document.getRootElement();

            if (result == null) {
                return null;
            }

            return new XmlNodeImpl(result);

        }
        catch (Exception e) {
            e.printStackTrace();

            throw new IOException(e.getMessage());
        }

    }

}
