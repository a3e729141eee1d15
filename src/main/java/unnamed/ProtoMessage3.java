package unnamed;

public final class ProtoMessage3 extends GeneratedMessage2 {

    private static final ProtoMessage3 DEFAULT_INSTANCE = new ProtoMessage3();

    static {
        GeneratedMessage2.registerDefaultInstance(ProtoMessage3.class, DEFAULT_INSTANCE);
    }

    private ByteString2 defaultUnknownFields;
    private ByteString2 unknownFields;
    private int bitField0;
    private NestedMessage nested;

    public ProtoMessage3() {
        defaultUnknownFields = ByteString2.EMPTY;
        unknownFields = defaultUnknownFields;
    }

    public static ProtoMessage3 parseFrom(ByteStringBase data, ExtensionRegistry3 registry) {
        return (ProtoMessage3) GeneratedMessage2.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static ProtoMessage3 parseFrom(byte[] data, ExtensionRegistry3 registry) throws InvalidProtocolBufferException2 {
        GeneratedMessage2 message = GeneratedMessage2.parsePartialFrom(DEFAULT_INSTANCE, data, data.length, registry);
        GeneratedMessage2.checkMessageInitialized(message);
        return (ProtoMessage3) message;
    }

    public final ByteString2 getUnknownFields() {
        return unknownFields;
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessage2 arg) {
        method = MessageFormatter.toMethodIndex(method);
        if (method != 2) {
            if (method != 3) {
                return method != 4 ? null : new TaskWrapper(DEFAULT_INSTANCE);
            } else {
                return new ProtoMessage3();
            }
        } else {
            Object[] objects = new Object[]{"", "", "", ""};
            return new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
        }
    }

    public final NestedMessage getNested() {
        NestedMessage value = this.nested;
        if (value == null) {
            value = NestedMessage.getDefaultInstance();
        }

        return value;
    }

    public final ByteString2 getEmptyUnknownFields() {
        return defaultUnknownFields;
    }
}
