/*
 * Serializes one protobuf extension field, given as a map entry whose key describes the field.
 * writeField reads the repeated flag, wire type, packed flag and field number from the key. It
 * then either hands the whole list to a per-type list helper or writes the single value with a
 * per-type writer call. Message and group values first fetch their schema from the shared Protos
 * instance, keyed by the value's runtime class. Subclasses supply the reverse step, parsing an
 * extension.
 */
package unnamed;

import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public abstract class FieldWriter2 {
    /**
     * Preconditions: the entry key must be a com.google.protobuf.u0, and the writer must be a
     * com.google.protobuf.z for singular fields. The value must match the field type: a List when
     * repeated, otherwise the boxed scalar, ByteString, String or message object. Any mismatch
     * throws ClassCastException.
     */
    public void writeField(ExtensionRegistry writer, Map.Entry entry) throws IOException {
        com.google.protobuf.u0 key = (com.google.protobuf.u0) entry.getKey();
        boolean repeated = key.d;
        WireFormat.FieldType type = key.c;
        boolean packed = key.e;
        int number = key.b;

        // Scalar list helpers receive the packed flag. BYTES, STRING, GROUP and MESSAGE lists are
        // written without it, since protobuf packs only scalar numeric types.
        if (repeated) {
            switch (type) {
                case DOUBLE:
                    com.google.protobuf.v1.q(number, (List<Double>) entry.getValue(), writer, packed);
                    break;
                case FLOAT:
                    com.google.protobuf.v1.u(number, (List<Float>) entry.getValue(), writer, packed);
                    break;
                case INT64:
                    com.google.protobuf.v1.x(number, (List<Long>) entry.getValue(), writer, packed);
                    break;
                case UINT64:
                    com.google.protobuf.v1.F(number, (List<Long>) entry.getValue(), writer, packed);
                    break;
                case INT32:
                    com.google.protobuf.v1.w(number, (List<Integer>) entry.getValue(), writer, packed);
                    break;
                case FIXED64:
                    com.google.protobuf.v1.t(number, (List<Long>) entry.getValue(), writer, packed);
                    break;
                case FIXED32:
                    com.google.protobuf.v1.s(number, (List<Integer>) entry.getValue(), writer, packed);
                    break;
                case BOOL:
                    com.google.protobuf.v1.o(number, (List<Boolean>) entry.getValue(), writer, packed);
                    break;
                case UINT32:
                    com.google.protobuf.v1.E(number, (List<Integer>) entry.getValue(), writer, packed);
                    break;
                case SFIXED32:
                    com.google.protobuf.v1.z(number, (List<Integer>) entry.getValue(), writer, packed);
                    break;
                case SFIXED64:
                    com.google.protobuf.v1.A(number, (List<Long>) entry.getValue(), writer, packed);
                    break;
                case SINT32:
                    com.google.protobuf.v1.B(number, (List<Integer>) entry.getValue(), writer, packed);
                    break;
                case SINT64:
                    com.google.protobuf.v1.C(number, (List<Long>) entry.getValue(), writer, packed);
                    break;
                // Enum lists use the same helper as INT32, because enum values go on the wire as
                // their int numbers.
                case ENUM:
                    com.google.protobuf.v1.w(number, (List<Integer>) entry.getValue(), writer, packed);
                    break;
                case BYTES:
                    com.google.protobuf.v1.p(number, (List<ByteString>) entry.getValue(), writer);
                    break;
                case STRING:
                    com.google.protobuf.v1.D(number, (List<String>) entry.getValue(), writer);
                    break;
                case GROUP:
                    // A null or empty group list writes nothing. The schema comes from the first
                    // element's class, so every element is expected to be of that class.
                    List<?> list = (List<?>) entry.getValue();
                    if (list != null && !list.isEmpty()) {
                        MessageSchema3 schema = Protos.instance.schemaFor(list.get(0).getClass());
                        com.google.protobuf.v1.v(number, list, writer, schema);
                    }
                    break;
                case MESSAGE:
                    // Same rule as groups: null or empty writes nothing, and the first element's
                    // class picks the schema for the whole list.
                    List<?> messages = (List<?>) entry.getValue();
                    if (messages != null && !messages.isEmpty()) {
                        MessageSchema3 schema = Protos.instance.schemaFor(messages.get(0).getClass());
                        com.google.protobuf.v1.y(number, messages, writer, schema);
                    }
                    break;
            }
        } else {
            // Singular values go either straight to the writer's inner stream field a or through
            // helper methods of the writer, as each case shows.
            switch (type) {
                case DOUBLE:
                    ((com.google.protobuf.z) writer).a.writeDouble(number, (Double) entry.getValue());
                    break;
                case FLOAT:
                    ((com.google.protobuf.z) writer).a.writeFloat(number, (Float) entry.getValue());
                    break;
                case INT64:
                    ((com.google.protobuf.z) writer).f(number, (Long) entry.getValue());
                    break;
                case UINT64:
                    ((com.google.protobuf.z) writer).a.writeUInt64(number, (Long) entry.getValue());
                    break;
                case INT32:
                    ((com.google.protobuf.z) writer).e(number, (Integer) entry.getValue());
                    break;
                case FIXED64:
                    ((com.google.protobuf.z) writer).c(number, (Long) entry.getValue());
                    break;
                case FIXED32:
                    ((com.google.protobuf.z) writer).b(number, (Integer) entry.getValue());
                    break;
                case BOOL:
                    ((com.google.protobuf.z) writer).a.writeBool(number, (Boolean) entry.getValue());
                    break;
                case UINT32:
                    ((com.google.protobuf.z) writer).a.writeUInt32(number, (Integer) entry.getValue());
                    break;
                case SFIXED32:
                    ((com.google.protobuf.z) writer).a.writeSFixed32(number, (Integer) entry.getValue());
                    break;
                case SFIXED64:
                    ((com.google.protobuf.z) writer).a.writeSFixed64(number, (Long) entry.getValue());
                    break;
                case SINT32:
                    ((com.google.protobuf.z) writer).a.writeSInt32(number, (Integer) entry.getValue());
                    break;
                case SINT64:
                    ((com.google.protobuf.z) writer).a.writeSInt64(number, (Long) entry.getValue());
                    break;
                // A singular enum uses the same writer call as INT32, writing its int number.
                case ENUM:
                    ((com.google.protobuf.z) writer).e(number, (Integer) entry.getValue());
                    break;
                case BYTES:
                    ((com.google.protobuf.z) writer).a(number, (ByteString) entry.getValue());
                    break;
                case STRING:
                    ((com.google.protobuf.z) writer).a.writeString(number, (String) entry.getValue());
                    break;
                case GROUP:
                    // Unlike the repeated branches, these need a non-null value; a null value
                    // throws NullPointerException at getClass.
                    MessageSchema3 groupSchema = Protos.instance.schemaFor(entry.getValue().getClass());
                    ((com.google.protobuf.z) writer).d(number, entry.getValue(), groupSchema);
                    break;
                case MESSAGE:
                    MessageSchema3 messageSchema = Protos.instance.schemaFor(entry.getValue().getClass());
                    ((com.google.protobuf.z) writer).g(number, entry.getValue(), messageSchema);
                    break;
            }
        }
    }

    /**
     * Implemented by subclasses. It reads one extension value for containerMessage from reader,
     * using the registry, extension descriptor, unknown-field store and schema as context.
     */
    public abstract Object parseExtension(Object containerMessage, com.google.protobuf.s reader,
                                          GeneratedMessageLite.GeneratedExtension<?, ?> extension,
                                          ExtensionRegistryLite registry, com.google.protobuf.q0 ext,
                                          Object unknownFields, com.google.protobuf.g2 schema) throws IOException;
}
