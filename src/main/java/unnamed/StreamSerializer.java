/*
 * Contract for reading a value from a file stream, writing one back and supplying a default
 * instance; only the write declares IOException.
 */
package unnamed;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public interface StreamSerializer {
    Object readFrom(FileInputStream fileInputStream);

    void writeTo(Object value, FileOutputStream fileOutputStream) throws IOException;

    Object createInstance();
}
