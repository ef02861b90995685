package unnamed;

import java.io.IOException;

import javax.microedition.io.Connection;
import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

public final class GatewayNetworkType extends NetworkType {
    protected GatewayNetworkType(int id, String name) {
        super(id, name);
    }

    // Connects through the WAP gateway and passes the real host in X-Online-Host.
    public final Connection createConnection(String urlStr) throws IOException {
        if (!urlStr.toLowerCase().startsWith("http://")) {
            urlStr = "http://" + urlStr;
        }

        int prefixLen = "http://".length();
        String fileName;
        String hostPort;

        int firstSlash = urlStr.indexOf('/', prefixLen);
        if (firstSlash >= 0) {
            hostPort = urlStr.substring(prefixLen, firstSlash);
            fileName = urlStr.substring(firstSlash);
        } else {
            hostPort = urlStr.substring(prefixLen);
            // With no path, only the gateway URL itself is requested.
            fileName = "";
        }

        // The gateway header always carries an explicit port, e.g. "a.example" becomes
        // "a.example:80".
        if (hostPort.indexOf(":") < 0) {
            hostPort = hostPort + ":80";
        }

        // The path is sent to the gateway address from the JAD, and the real target travels only
        // in the header set next.
        String proxyUrl = BaseApp.getInstance().getAppProperty("Gateway-URL") + fileName;

        // The cast needs the gateway URL to open an HTTP connection; any other connection type
        // throws ClassCastException.
        HttpConnection conn = (HttpConnection) Connector.open(proxyUrl);

        conn.setRequestProperty("X-Online-Host", hostPort);

        return conn;
    }
}
