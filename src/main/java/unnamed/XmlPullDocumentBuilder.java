package unnamed;

import java.io.IOException;
import java.io.InputStream;

import org.kxml2.io.KXmlParser;
import org.kxml2.kdom.Document;
import org.kxml2.kdom.Element;

public final class XmlPullDocumentBuilder extends StreamParser {

    public final XmlNode parse(InputStream inputStream, String encoding) throws IOException {
        try {
            KXmlParser parser = new KXmlParser();
            parser.setInput(inputStream, encoding);

            // Namespace processing is on, so element names are local names without their prefixes.
            parser.setFeature("http://xmlpull.org/v1/doc/features.html#process-namespaces", true);

            Document xpdParser = new Document();

            xpdParser.parse(parser);

            Element result = xpdParser.getRootElement();

            if (result == null) {
                return null;
            }

            return new XmlNodeImpl(result);

        }
        catch (Exception e) {
            e.printStackTrace();

            // Every parser error reaches the caller as an IOException, keeping only the message of
            // the original exception.
            throw new IOException(e.getMessage());
        }

    }

}
