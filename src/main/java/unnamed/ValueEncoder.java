package unnamed;

import java.io.IOException;

/** Encodes a value (first) into an encoder context (second). */
public interface ValueEncoder {
    void encode(Object value, Object context) throws IOException;
}
