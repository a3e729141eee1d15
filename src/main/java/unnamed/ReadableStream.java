package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;

/** A cache entry's content stream; closing it releases the cache client's connection. */
public final class ReadableStream extends PushbackInputStream {
    public final PendingIntentRegistry client;

    public ReadableStream(PendingIntentRegistry client, InputStream in) {
        super(in, 1);
        this.client = client;
    }

    @Override
    public void close() throws IOException {
        try {
            super.close();
        } finally {
            if (client.tracker != null) {
                ((ProcessHolder) client.tracker).release();
            }
        }
    }
}
