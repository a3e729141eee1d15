/*
 * Serializer for a stored settings message. It reads the message from a stream, writes it to a
 * stream, and supplies a default instance built once when the class loads. Any exception while
 * reading yields that default instead of an error, so unreadable data comes back as defaults.
 */
package unnamed;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class ProtoSerializer implements d84 {
    public static final ProtoSerializer INSTANCE = new ProtoSerializer();
    public static final StoredSettings DEFAULT_INSTANCE;

    @Override
    public final Object getDefaultValue() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object readFrom(InputStream inputStream, Continuation2 continuation) {
        try {
            // The stream is cast to FileInputStream. Any other stream type throws
            // ClassCastException, which the catch also turns into the default.
            return StoredSettings.parseFromStream((FileInputStream) inputStream);
        } catch (Exception e) {
            return DEFAULT_INSTANCE;
        }
    }

    @Override
    public final Object writeTo(Object obj, OutputStream outputStream, Continuation2 continuation) throws IOException {
        ((StoredSettings) obj).serializeTo(outputStream);
        return s05.a;
    }

    static {
        // getClass() rejects a null default when the class loads, before any read can return it.
        StoredSettings defaultSettings = StoredSettings.defaultInstance();
        defaultSettings.getClass();
        DEFAULT_INSTANCE = defaultSettings;
    }
}
