package unnamed;

import java.io.InputStream;

/** A cache entry's content with what is known of it: downloaded, gzipped, length, preloaded. */
public final class ResultWrapper {
    public final InputStream stream;
    public final boolean downloaded;
    public final boolean gzipped;
    public final long contentLength;
    public final boolean preloaded;

    public ResultWrapper(InputStream stream, boolean downloaded, boolean gzipped, long contentLength, boolean preloaded) {
        this.stream = stream;
        this.downloaded = downloaded;
        this.gzipped = gzipped;
        this.contentLength = contentLength;
        this.preloaded = preloaded;
    }
}
