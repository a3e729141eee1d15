package unnamed;

import java.io.InputStream;

/** A stream of bytes read from some source. */
public abstract class ByteStream extends InputStream {
}
