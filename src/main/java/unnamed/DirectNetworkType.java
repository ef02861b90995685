/*
 * A NetworkType that opens each connection straight through Connector.open on the URL it is given.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.io.Connection;
import javax.microedition.io.Connector;

public final class DirectNetworkType extends NetworkType
{
    public DirectNetworkType(int id, String name)
    {
        super(id, name);
    }

    public final Connection createConnection(String url) throws IOException
    {
        return Connector.open(url);
    }
}
