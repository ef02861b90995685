package unnamed;

import java.io.IOException;

import javax.microedition.io.Connection;
import javax.microedition.io.Connector;

public final class ConnectionFactory extends NetworkType
{
    public ConnectionFactory(int code, String label)
    {
        super(1, label);
    }

    /**
     * Delegates to Connector.open; an IOException propagates to the caller unchanged.
     */
    public final Connection createConnection(String url) throws IOException
    {
        return Connector.open(url);
    }
}
