/*
 * A protobuf-style message holding one int field. The static block registers a shared default
 * instance with GeneratedMessage2, and parsing and builders are then based on it.
 */
package unnamed;

public final class ProtoMessage11 extends GeneratedMessage2 {
    private static final ProtoMessage11 DEFAULT_INSTANCE = new ProtoMessage11();
    private int value_;

    static {
        GeneratedMessage2.registerDefaultInstance(ProtoMessage11.class, DEFAULT_INSTANCE);
    }

    public static ProtoMessage11 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static ProtoMessage11 parseFrom(ByteString2 byteString2, ExtensionRegistry3 extensionRegistry3) {
        ProtoMessage11 protoMessage11 = DEFAULT_INSTANCE;
        return (ProtoMessage11) GeneratedMessage2.parsePartialFrom(protoMessage11, byteString2, extensionRegistry3);
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessage2 generatedMessage2) {
        // Chooses the result by ordinal: 2 returns the message layout as a RawMessageInfo, 3 a new
        // empty message, and 4 a builder seeded with the default instance. Any other ordinal gets
        // null.
        int ordinal = MessageFormatter.ordinalOf(method);
        if (ordinal != 2) {
            if (ordinal == 3) {
                return new ProtoMessage11();
            }
            if (ordinal == 4) {
                return new ProtoBuilder(DEFAULT_INSTANCE);
            }
            return null;
        }
        Object[] objArr = {""};
        ProtoMessage11 protoMessage11 = DEFAULT_INSTANCE;
        return new RawMessageInfo(protoMessage11, "", objArr);
    }

    public final int getValue() {
        return this.value_;
    }
}
