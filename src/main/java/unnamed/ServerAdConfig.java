package unnamed;

import android.util.JsonReader;
import android.util.JsonToken;
import java.io.IOException;
import java.util.HashMap;

/** One ad config of a server response, read as name/value pairs; finished marks the last one. */
public final class ServerAdConfig {
    public final HashMap values = new HashMap();
    public boolean finished;

    public ServerAdConfig() {
    }

    public ServerAdConfig(JsonReader reader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            JsonToken token = reader.peek();
            if (token == JsonToken.STRING) {
                values.put(name, reader.nextString());
            } else if (token == JsonToken.NUMBER) {
                values.put(name, reader.nextDouble());
            } else if (token == JsonToken.BOOLEAN) {
                boolean value = reader.nextBoolean();
                values.put(name, value);
                if ("is_final".equals(name)) {
                    finished = value;
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
    }

    public String getString(String name) {
        Object value = values.get(name);
        return value instanceof String ? (String) value : null;
    }
}
