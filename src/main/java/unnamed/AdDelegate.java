package unnamed;

import android.util.JsonReader;
import android.util.JsonToken;

import java.io.IOException;
import java.util.HashMap;

/**
 * The "common" part of an ad server response: its plain values by name, and when reading it
 * started and ended (normalizeStart, normalizeEnd, in ms).
 */
public final class AdDelegate {
    public final HashMap values = new HashMap();
    public final long normalizeStart;
    public final long normalizeEnd;
    /** The experiment type named by the response ("exp_type"), or null. */
    public final String expType;

    public AdDelegate(JsonReader reader) throws IOException {
        this.normalizeStart = System.currentTimeMillis();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            JsonToken token = reader.peek();
            if (token == JsonToken.STRING) {
                values.put(name, reader.nextString());
            } else if (token == JsonToken.NUMBER) {
                values.put(name, reader.nextDouble());
            } else if (token == JsonToken.BOOLEAN) {
                values.put(name, reader.nextBoolean());
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        Object exp = values.get("exp_type");
        this.expType = exp instanceof String ? (String) exp : null;
        this.normalizeEnd = System.currentTimeMillis();
    }
}
