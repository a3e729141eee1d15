package unnamed;

public final class VersionMessage extends ProtoBase {
    private static final VersionMessage DEFAULT_INSTANCE;
    private int value_;

    static {
        VersionMessage versionProto = new VersionMessage();
        DEFAULT_INSTANCE = versionProto;
        ProtoBase.registerDefaultInstance(VersionMessage.class, versionProto);
    }

    public static VersionMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static VersionMessageBuilder newBuilder() {
        return (VersionMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public final void setValue(int value) {
        this.value_ = value;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, ProtoBase registry) {
        switch (ProtoInternal.toMethodIndex(methodToInvoke)) {
            case 2:
                Object[] objs = {""};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objs);
            case 3:
                return new VersionMessage();
            case 4:
                return new VersionMessageBuilder(DEFAULT_INSTANCE);
            default:
                return null;
        }
    }

    public final int getValue() {
        return this.value_;
    }
}
