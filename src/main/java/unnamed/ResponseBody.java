package unnamed;

import java.io.IOException;
import java.io.InputStream;

/** Body of an {@link HttpResponse}: read once, as text or as a stream. */
public final class ResponseBody implements java.io.Closeable {
    public final okhttp3.ResponseBody body;

    public ResponseBody(okhttp3.ResponseBody body) {
        this.body = body;
    }

    public String string() throws IOException {
        return body.string();
    }

    public InputStream byteStream() {
        return body.byteStream();
    }

    public long contentLength() {
        return body.contentLength();
    }

    @Override
    public void close() {
        body.close();
    }
}
