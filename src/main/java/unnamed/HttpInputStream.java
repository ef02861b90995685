/*
 * An InputStream over an HttpConnection. Every read, skip, mark, reset and available call goes
 * straight to the stream opened in the constructor. close closes that stream and then the
 * connection.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.HttpConnection;

public final class HttpInputStream extends InputStream {
    
    private HttpConnection connection;
    
    private InputStream stream;

    public HttpInputStream(HttpConnection connection) throws IOException {
        this.connection = connection;
        
        // The stream is opened immediately, so any IOException from openInputStream is thrown out
        // of the constructor.
        stream = connection.openInputStream();
    }

    @Override
    public final int read() throws IOException {
        return stream.read();
    }
    
    @Override
    public final int available() throws IOException {
        return stream.available();
    }
    
    @Override
    public final void close() throws IOException {
        // The stream is closed before the connection. An exception from stream.close propagates
        // before connection.close runs.
        stream.close();
        connection.close();
    }

    @Override
    public final synchronized void mark(int i) {
        stream.mark(i);
    }

    /**
     * mark and reset work only when the wrapped stream reports markSupported.
     */
    @Override
    public final boolean markSupported() {
        return stream.markSupported();
    }

    @Override
    public final int read(byte[] bytes, int i, int i2) throws IOException {
        return stream.read(bytes, i, i2);
    }

    @Override
    public final int read(byte[] bytes) throws IOException {
        return stream.read(bytes);
    }

    @Override
    public final synchronized void reset() throws IOException {
        stream.reset();
    }

    @Override
    public final long skip(long l) throws IOException {
        return stream.skip(l);
    }
}
