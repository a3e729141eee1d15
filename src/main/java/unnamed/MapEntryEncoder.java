package unnamed;

import java.io.IOException;
import java.util.Map;

/** Kind 1: writes a map entry as a message with its key (field 1) and its value (field 2). */
public final class MapEntryEncoder implements ObjectEncoder {
    public final byte kind;

    public MapEntryEncoder(byte kind) {
        this.kind = kind;
    }

    @Override
    public void encode(Object value, Object context) throws IOException {
        Map.Entry entry = (Map.Entry) value;
        ObjectEncoderContext out = (ObjectEncoderContext) context;
        out.add(ProtobufEncoder.KEY_FIELD, entry.getKey());
        out.add(ProtobufEncoder.VALUE_FIELD, entry.getValue());
    }
}
