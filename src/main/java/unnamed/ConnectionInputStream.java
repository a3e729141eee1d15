package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public final class ConnectionInputStream extends FilterInputStream {
    public final HttpURLConnection connection;

    public ConnectionInputStream(HttpURLConnection connection) throws IOException {
        super(getStream(connection));
        this.connection = connection;
    }

    @Override
    public final void close() throws IOException {
        super.close();
        this.connection.disconnect();
    }

    // Falls back to the error stream when the connection reports an error status
    private static InputStream getStream(HttpURLConnection connection) throws IOException {
        try {
            return connection.getInputStream();
        } catch (IOException e) {
            return connection.getErrorStream();
        }
    }
}
