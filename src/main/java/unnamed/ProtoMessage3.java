package unnamed;

public final class ProtoMessage3 extends GeneratedMessage2 {

    private static final ProtoMessage3 DEFAULT_INSTANCE = new ProtoMessage3();

    static {
        GeneratedMessage2.registerDefaultInstance(ProtoMessage3.class, DEFAULT_INSTANCE);
    }

    private ByteString defaultUnknownFields;
    private ByteString unknownFields;
    private int bitField0;
    private NestedMessage nested;

    public ProtoMessage3() {
        defaultUnknownFields = ByteString.EMPTY;
        unknownFields = defaultUnknownFields;
    }

    public static ProtoMessage3 parseFrom(ByteString data, ExtensionRegistry3 registry) {
        return (ProtoMessage3) GeneratedMessage2.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static ProtoMessage3 parseFrom(byte[] data, ExtensionRegistry3 registry) throws ProtocolBufferException {
        GeneratedMessage2 message = GeneratedMessage2.parsePartialFrom(DEFAULT_INSTANCE, data, data.length, registry);
        GeneratedMessage2.checkMessageInitialized(message);
        return (ProtoMessage3) message;
    }

    public final ByteString getUnknownFields() {
        return unknownFields;
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessage2 arg) {
        method = ProtoInternal.methodOrdinal(method);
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

    public final ByteString getEmptyUnknownFields() {
        return defaultUnknownFields;
    }
}
