/*
 * Writes objects to a stream in protobuf wire format, one field at a time, with a key of (tag <<
 * 3) | wire type before each value. add, addInt and addLong are the entry points that object
 * encoders call. encodeValue picks the wire form from the value's runtime type and hands
 * registered classes to their object or value encoders. Nested messages go through encodeMessage,
 * which swaps the shared out stream for a counter to learn the length prefix and then encodes
 * again for real, so every encoder must write the same bytes on both passes.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.annotation.Annotation;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ProtobufEncoder implements ObjectEncoderContext {
    public static final Charset UTF8 = Charset.forName("UTF-8");
    public static final FieldDescriptor KEY_FIELD;
    public static final FieldDescriptor VALUE_FIELD;
    public static final MapEntryEncoder MAP_ENTRY_ENCODER;
    /**
     * One context is reused for every value-encoder call. encodeValue overwrites its field, inline
     * and skipDefault just before each apply, so it only holds the current field's settings.
     */
    public final ValueEncoderContext valueContext = new ValueEncoderContext(this);
    /**
     * This is not final because encodeMessage points it at a counting stream during its first pass
     * and restores it afterwards.
     */
    public OutputStream out;
    public final HashMap objectEncoders;
    public final HashMap valueEncoders;

    public ProtobufEncoder(ByteArrayOutputStream out, HashMap objectEncoders, HashMap valueEncoders) {
        this.out = out;
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
    }

    /**
     * Reads the field number from the descriptor's Protobuf annotation; a field without one fails
     * with EncodingException.
     */
    public static int getTag(FieldDescriptor fieldDescriptor) {
        Protobuf protobuf = (Protobuf) ((Annotation) fieldDescriptor.properties.get(Protobuf.class));
        if (protobuf != null) {
            return protobuf.tag();
        }
        throw new EncodingException("Field has no @Protobuf config");
    }

    /**
     * Top-level fields pass skipDefault as true, so zero numbers, empty strings, empty bytes and
     * empty messages are left out of the output.
     */
    @Override
    public final ObjectEncoderContext add(FieldDescriptor fieldDescriptor, Object value) throws IOException {
        encodeValue(fieldDescriptor, value, true);
        return this;
    }

    public final void encodeInt(FieldDescriptor fieldDescriptor, int value, boolean skipDefault) throws IOException {
        // The zero check comes before the annotation lookup, so with skipDefault set a zero value
        // is dropped even for a field that has no Protobuf annotation.
        if (!skipDefault || value != 0) {
            Protobuf protobuf = (Protobuf) ((Annotation) fieldDescriptor.properties.get(Protobuf.class));
            if (protobuf != null) {
                // Encodings by ordinal: 0 is a plain varint (wire type 0), 1 is a zigzag varint
                // (wire type 0) and 2 is 4 fixed little-endian bytes (wire type 5). Any other
                // ordinal writes nothing.
                int ordinal = protobuf.intEncoding().ordinal();
                if (ordinal == 0) {
                    writeVarint32(protobuf.tag() << 3);
                    // A negative value goes out as its unsigned 32-bit pattern, so -1 takes five
                    // bytes.
                    writeVarint32(value);
                } else if (ordinal == 1) {
                    writeVarint32(protobuf.tag() << 3);
                    // Zigzag maps small negatives to small codes: -1 becomes (-2) ^ (-1) = 1, 1
                    // becomes 2, and -2 becomes 3.
                    writeVarint32((value << 1) ^ (value >> 31));
                } else if (ordinal == 2) {
                    writeVarint32((protobuf.tag() << 3) | 5);
                    this.out.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(value).array());
                }
            } else {
                throw new EncodingException("Field has no @Protobuf config");
            }
        }
    }

    public final void encodeLong(FieldDescriptor fieldDescriptor, long value, boolean skipDefault) throws IOException {
        if (!skipDefault || value != 0) {
            Protobuf protobuf = (Protobuf) ((Annotation) fieldDescriptor.properties.get(Protobuf.class));
            if (protobuf != null) {
                // This uses the same scheme as encodeInt but with 64-bit values; the fixed form is
                // 8 little-endian bytes under wire type 1.
                int ordinal = protobuf.intEncoding().ordinal();
                if (ordinal == 0) {
                    writeVarint32(protobuf.tag() << 3);
                    writeVarint64(value);
                } else if (ordinal == 1) {
                    writeVarint32(protobuf.tag() << 3);
                    writeVarint64((value << 1) ^ (value >> 63));
                } else if (ordinal == 2) {
                    writeVarint32((protobuf.tag() << 3) | 1);
                    this.out.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong(value).array());
                }
            } else {
                throw new EncodingException("Field has no @Protobuf config");
            }
        }
    }

    @Override
    public final ObjectEncoderContext addInt(FieldDescriptor fieldDescriptor, int value) throws IOException {
        encodeInt(fieldDescriptor, value, true);
        return this;
    }

    @Override
    public final ObjectEncoderContext addLong(FieldDescriptor fieldDescriptor, long value) throws IOException {
        encodeLong(fieldDescriptor, value, true);
        return this;
    }

    public final void encodeValue(FieldDescriptor fieldDescriptor, Object value, boolean skipDefault) throws IOException {
        // A null value writes nothing, whatever skipDefault is.
        if (value != null) {
            if (value instanceof CharSequence) {
                CharSequence charSequence = (CharSequence) value;
                if (!skipDefault || charSequence.length() != 0) {
                    writeVarint32((getTag(fieldDescriptor) << 3) | 2);
                    byte[] bytes = charSequence.toString().getBytes(UTF8);
                    writeVarint32(bytes.length);
                    this.out.write(bytes);
                }
            } else {
                boolean isDefault = false;
                if (value instanceof Collection) {
                    // Each element of a collection repeats the same field key. Elements are
                    // encoded with skipDefault false, so a zero or empty element still takes its
                    // place.
                    for (Object item : (Collection) value) {
                        encodeValue(fieldDescriptor, item, false);
                    }
                } else if (value instanceof Map) {
                    for (Map.Entry entry : (Set<Map.Entry>) ((Map) value).entrySet()) {
                        // Each map entry becomes its own length-delimited submessage under this
                        // field, written by MAP_ENTRY_ENCODER.
                        encodeMessage(MAP_ENTRY_ENCODER, fieldDescriptor, entry, false);
                    }
                } else if (value instanceof Double) {
                    // Double and Float are tested before the general Number case, which would
                    // otherwise turn them into truncated longs.
                    double doubleValue = ((Double) value).doubleValue();
                    if (!skipDefault || doubleValue != 0.0d) {
                        writeVarint32((getTag(fieldDescriptor) << 3) | 1);
                        this.out.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putDouble(doubleValue).array());
                    }
                } else if (value instanceof Float) {
                    float floatValue = ((Float) value).floatValue();
                    if (skipDefault && floatValue == 0.0f) {
                        isDefault = true;
                    }
                    if (!isDefault) {
                        writeVarint32((getTag(fieldDescriptor) << 3) | 5);
                        this.out.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(floatValue).array());
                    }
                } else if (value instanceof Number) {
                    // Any other Number, such as Integer or Short, is widened to long and written
                    // with the field's configured integer encoding.
                    encodeLong(fieldDescriptor, ((Number) value).longValue(), skipDefault);
                } else if (value instanceof Boolean) {
                    // Booleans are written through encodeInt as 1 or 0, so false is dropped when
                    // skipDefault is set.
                    encodeInt(fieldDescriptor, ((Boolean) value).booleanValue() ? 1 : 0, skipDefault);
                } else if (value instanceof byte[]) {
                    byte[] byteArray = (byte[]) value;
                    if (skipDefault && byteArray.length == 0) {
                        isDefault = true;
                    }
                    if (!isDefault) {
                        writeVarint32((getTag(fieldDescriptor) << 3) | 2);
                        writeVarint32(byteArray.length);
                        this.out.write(byteArray);
                    }
                } else {
                    // Lookups use the exact runtime class, so a subclass of a registered type
                    // falls through to the later cases.
                    Class<?> cls = value.getClass();
                    ObjectEncoder objectEncoder = (ObjectEncoder) this.objectEncoders.get(cls);
                    if (objectEncoder != null) {
                        encodeMessage(objectEncoder, fieldDescriptor, value, skipDefault);
                        return;
                    }
                    IoBiConsumer ioBiConsumer = (ValueEncoderFunction) this.valueEncoders.get(cls);
                    if (ioBiConsumer != null) {
                        ValueEncoderContext valueEncoderContext = this.valueContext;
                        valueEncoderContext.inline = false;
                        valueEncoderContext.field = fieldDescriptor;
                        valueEncoderContext.skipDefault = skipDefault;
                        ioBiConsumer.apply(value, valueEncoderContext);
                    } else if (value instanceof ProtoEnum) {
                        // Both enum cases pass skipDefault as true whatever the caller asked. An
                        // enum whose number or ordinal is 0 is therefore never written, even
                        // inside a collection.
                        encodeInt(fieldDescriptor, ((ProtoEnum) value).getNumber(), true);
                    } else if (value instanceof Enum) {
                        encodeInt(fieldDescriptor, ((Enum) value).ordinal(), true);
                    } else {
                        // Anything not matched above is encoded as a nested message by
                        // PermissionCompat.DEFAULT_ENCODER.
                        encodeMessage(PermissionCompat.DEFAULT_ENCODER, fieldDescriptor, value, skipDefault);
                    }
                }
            }
        }
    }

    public final void encodeMessage(ObjectEncoder objectEncoder, FieldDescriptor fieldDescriptor, Object value, boolean skipDefault) throws IOException {
        long size;
        // First pass only counts the bytes to learn the message length.
        CountingOutputStream countingOutputStream = new CountingOutputStream();
        countingOutputStream.count = 0L;
        try {
            // out is swapped so every nested write lands in the counter. The finally block
            // restores it even when the encoder throws, so later writes still reach the real
            // stream.
            OutputStream outputStream = this.out;
            this.out = countingOutputStream;
            try {
                objectEncoder.encode(value, this);
            } finally {
                this.out = outputStream;
            }
            size = countingOutputStream.count;
        } catch (Throwable th) {
            try {
                countingOutputStream.close();
            } catch (Throwable th2) {
                th.addSuppressed(th2);
            }
            throw th;
        }
        countingOutputStream.close();
        // With skipDefault set, an empty message produces no key at all.
        if (skipDefault && size == 0L) {
            return;
        }
        // The second pass writes the key, the length and the body; the length is only right if the
        // encoder writes the same bytes both times. Each nesting level repeats this, so a message
        // nested d levels deep is encoded 2^d times.
        writeVarint32((getTag(fieldDescriptor) << 3) | 2);
        writeVarint64(size);
        objectEncoder.encode(value, this);
    }

    public final void writeVarint32(int value) throws IOException {
        OutputStream outputStream;
        while (true) {
            outputStream = this.out;
            // Writes 7 bits per byte, lowest first, and sets the high bit on every byte but the
            // last. For example, 300 gives 0xAC then 0x02. The unsigned shift lets a negative
            // value end after five bytes.
            if ((value & ~0x7f) == 0L) {
                break;
            }
            outputStream.write((value & 0x7f) | 0x80);
            value >>>= 7;
        }
        outputStream.write(value & 0x7f);
    }

    public final void writeVarint64(long value) throws IOException {
        OutputStream outputStream;
        while (true) {
            outputStream = this.out;
            // This uses the same scheme for 64 bits, so a negative value takes ten bytes.
            if ((~0x7fL & value) == 0L) {
                break;
            }
            outputStream.write(((int) value & 0x7f) | 0x80);
            value >>>= 7;
        }
        outputStream.write((int) value & 0x7f);
    }

    static {
        // Map entries are written as messages whose key has tag 1 and whose value has tag 2.
        KEY_FIELD = new FieldDescriptor("key", MessageFormatter.copyOf(MessageFormatter.mapOf(Protobuf.class, new TagAnnotation(1))));
        VALUE_FIELD = new FieldDescriptor("value", MessageFormatter.copyOf(MessageFormatter.mapOf(Protobuf.class, new TagAnnotation(2))));
        MAP_ENTRY_ENCODER = new MapEntryEncoder((byte) 1);
    }
}
