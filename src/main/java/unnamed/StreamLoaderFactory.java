/*
 * Builds rewinders for InputStream data, giving each new ConfigRegistry the one shared buffer
 * pool; build throws ClassCastException for input that is not a stream.
 */
package unnamed;

import java.io.InputStream;

public final class StreamLoaderFactory implements RewinderFactory {
    public final BufferPool pool;

    public StreamLoaderFactory(BufferPool cache) {
        this.pool = cache;
    }

    @Override
    public final Class getDataClass() {
        return InputStream.class;
    }

    @Override
    public final Rewinder build(Object obj) {
        return new ConfigRegistry((InputStream) obj, this.pool);
    }
}
