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
    public final ValueEncoderContext valueContext = new ValueEncoderContext(this);
    public OutputStream out;
    public final HashMap objectEncoders;
    public final HashMap valueEncoders;

    public ProtobufEncoder(ByteArrayOutputStream byteArrayOutputStream, HashMap hashMap, HashMap hashMap2) {
        this.out = byteArrayOutputStream;
        this.objectEncoders = hashMap;
        this.valueEncoders = hashMap2;
    }

    public static int getTag(FieldDescriptor fieldDescriptor) {
        Protobuf protobuf = (Protobuf) ((Annotation) fieldDescriptor.properties.get(Protobuf.class));
        if (protobuf != null) {
            return protobuf.tag();
        }
        throw new EncodingException("Field has no @Protobuf config");
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor fieldDescriptor, Object obj) throws IOException {
        encodeValue(fieldDescriptor, obj, true);
        return this;
    }

    public final void encodeInt(FieldDescriptor fieldDescriptor, int i, boolean z) throws IOException {
        if (!z || i != 0) {
            Protobuf protobuf = (Protobuf) ((Annotation) fieldDescriptor.properties.get(Protobuf.class));
            if (protobuf != null) {
                int ordinal = protobuf.intEncoding().ordinal();
                if (ordinal == 0) {
                    writeVarint32(protobuf.tag() << 3);
                    writeVarint32(i);
                } else if (ordinal == 1) {
                    writeVarint32(protobuf.tag() << 3);
                    writeVarint32((i << 1) ^ (i >> 31));
                } else if (ordinal == 2) {
                    writeVarint32((protobuf.tag() << 3) | 5);
                    this.out.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(i).array());
                }
            } else {
                throw new EncodingException("Field has no @Protobuf config");
            }
        }
    }

    public final void encodeLong(FieldDescriptor fieldDescriptor, long j, boolean z) throws IOException {
        if (!z || j != 0) {
            Protobuf protobuf = (Protobuf) ((Annotation) fieldDescriptor.properties.get(Protobuf.class));
            if (protobuf != null) {
                int ordinal = protobuf.intEncoding().ordinal();
                if (ordinal == 0) {
                    writeVarint32(protobuf.tag() << 3);
                    writeVarint64(j);
                } else if (ordinal == 1) {
                    writeVarint32(protobuf.tag() << 3);
                    writeVarint64((j << 1) ^ (j >> 63));
                } else if (ordinal == 2) {
                    writeVarint32((protobuf.tag() << 3) | 1);
                    this.out.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong(j).array());
                }
            } else {
                throw new EncodingException("Field has no @Protobuf config");
            }
        }
    }

    @Override
    public final ObjectEncoderContext addInt(FieldDescriptor fieldDescriptor, int i) throws IOException {
        encodeInt(fieldDescriptor, i, true);
        return this;
    }

    @Override
    public final ObjectEncoderContext addLong(FieldDescriptor fieldDescriptor, long j) throws IOException {
        encodeLong(fieldDescriptor, j, true);
        return this;
    }

    public final void encodeValue(FieldDescriptor fieldDescriptor, Object obj, boolean z) throws IOException {
        if (obj != null) {
            if (obj instanceof CharSequence) {
                CharSequence charSequence = (CharSequence) obj;
                if (!z || charSequence.length() != 0) {
                    writeVarint32((getTag(fieldDescriptor) << 3) | 2);
                    byte[] bytes = charSequence.toString().getBytes(UTF8);
                    writeVarint32(bytes.length);
                    this.out.write(bytes);
                }
            } else {
                boolean z2 = false;
                if (obj instanceof Collection) {
                    for (Object item : (Collection) obj) {
                        encodeValue(fieldDescriptor, item, false);
                    }
                } else if (obj instanceof Map) {
                    for (Map.Entry entry : (Set<Map.Entry>) ((Map) obj).entrySet()) {
                        encodeMessage(MAP_ENTRY_ENCODER, fieldDescriptor, entry, false);
                    }
                } else if (obj instanceof Double) {
                    double doubleValue = ((Double) obj).doubleValue();
                    if (!z || doubleValue != 0.0d) {
                        writeVarint32((getTag(fieldDescriptor) << 3) | 1);
                        this.out.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putDouble(doubleValue).array());
                    }
                } else if (obj instanceof Float) {
                    float floatValue = ((Float) obj).floatValue();
                    if (z && floatValue == 0.0f) {
                        z2 = true;
                    }
                    if (!z2) {
                        writeVarint32((getTag(fieldDescriptor) << 3) | 5);
                        this.out.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(floatValue).array());
                    }
                } else if (obj instanceof Number) {
                    encodeLong(fieldDescriptor, ((Number) obj).longValue(), z);
                } else if (obj instanceof Boolean) {
                    encodeInt(fieldDescriptor, ((Boolean) obj).booleanValue() ? 1 : 0, z);
                } else if (obj instanceof byte[]) {
                    byte[] bArr = (byte[]) obj;
                    if (z && bArr.length == 0) {
                        z2 = true;
                    }
                    if (!z2) {
                        writeVarint32((getTag(fieldDescriptor) << 3) | 2);
                        writeVarint32(bArr.length);
                        this.out.write(bArr);
                    }
                } else {
                    Class<?> cls = obj.getClass();
                    ObjectEncoder objectEncoder = (ObjectEncoder) this.objectEncoders.get(cls);
                    if (objectEncoder != null) {
                        encodeMessage(objectEncoder, fieldDescriptor, obj, z);
                        return;
                    }
                    IoBiConsumer ioBiConsumer = (ValueEncoderFunction) this.valueEncoders.get(cls);
                    if (ioBiConsumer != null) {
                        ValueEncoderContext valueEncoderContext = this.valueContext;
                        valueEncoderContext.inline = false;
                        valueEncoderContext.field = fieldDescriptor;
                        valueEncoderContext.skipDefault = z;
                        ioBiConsumer.apply(obj, valueEncoderContext);
                    } else if (obj instanceof ProtoEnum) {
                        encodeInt(fieldDescriptor, ((ProtoEnum) obj).getNumber(), true);
                    } else if (obj instanceof Enum) {
                        encodeInt(fieldDescriptor, ((Enum) obj).ordinal(), true);
                    } else {
                        encodeMessage(PermissionCompat.DEFAULT_ENCODER, fieldDescriptor, obj, z);
                    }
                }
            }
        }
    }

    public final void encodeMessage(ObjectEncoder objectEncoder, FieldDescriptor fieldDescriptor, Object obj, boolean z) throws IOException {
        long j;
        // First pass only counts the bytes to learn the message length.
        CountingOutputStream countingOutputStream = new CountingOutputStream();
        countingOutputStream.count = 0L;
        try {
            OutputStream outputStream = this.out;
            this.out = countingOutputStream;
            try {
                objectEncoder.encode(obj, this);
            } finally {
                this.out = outputStream;
            }
            j = countingOutputStream.count;
        } catch (Throwable th) {
            try {
                countingOutputStream.close();
            } catch (Throwable th2) {
                th.addSuppressed(th2);
            }
            throw th;
        }
        countingOutputStream.close();
        if (z && j == 0L) {
            return;
        }
        writeVarint32((getTag(fieldDescriptor) << 3) | 2);
        writeVarint64(j);
        objectEncoder.encode(obj, this);
    }

    public final void writeVarint32(int i) throws IOException {
        OutputStream outputStream;
        while (true) {
            outputStream = this.out;
            if ((i & ~0x7f) == 0L) {
                break;
            }
            outputStream.write((i & 0x7f) | 0x80);
            i >>>= 7;
        }
        outputStream.write(i & 0x7f);
    }

    public final void writeVarint64(long j) throws IOException {
        OutputStream outputStream;
        while (true) {
            outputStream = this.out;
            if ((~0x7fL & j) == 0L) {
                break;
            }
            outputStream.write(((int) j & 0x7f) | 0x80);
            j >>>= 7;
        }
        outputStream.write((int) j & 0x7f);
    }

    static {
        HashMap map = MessageFormatter.mapOf(Protobuf.class, new TagAnnotation(1));
        KEY_FIELD = new FieldDescriptor("key", MessageFormatter.copyOf(map));
        HashMap map1 = MessageFormatter.mapOf(Protobuf.class, new TagAnnotation(2));
        VALUE_FIELD = new FieldDescriptor("value", MessageFormatter.copyOf(map1));
        MAP_ENTRY_ENCODER = new MapEntryEncoder((byte) 1);
    }
}
