package unnamed;

import java.io.IOException;

/** Writes the fields of one kind of object to an ObjectEncoderContext (the second argument). */
public interface ObjectEncoder {
    void encode(Object value, Object context) throws IOException;
}
