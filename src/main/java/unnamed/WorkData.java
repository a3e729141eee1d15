package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** Key-value data of a work (its input, output or progress), stored as bytes. */
public final class WorkData {
    public final Map values;

    public WorkData(Map values) {
        this.values = Collections.unmodifiableMap(new LinkedHashMap(values));
    }

    /** The entry count, then each key and value, through an ObjectOutputStream. */
    public byte[] toByteArray() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeInt(values.size());
            for (Object entry : values.entrySet()) {
                Map.Entry e = (Map.Entry) entry;
                out.writeUTF((String) e.getKey());
                out.writeObject(e.getValue());
            }
        } catch (IOException e) {
            throw new IllegalStateException("Error in Data#toByteArray: ", e);
        }
        return bytes.toByteArray();
    }

    @Override
    public String toString() {
        return "Data " + values;
    }
}
