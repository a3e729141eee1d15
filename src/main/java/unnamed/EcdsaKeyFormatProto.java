package unnamed;

/** Tink's ECDSA key format message: the parameters a new key is made with. */
public final class EcdsaKeyFormatProto extends GeneratedMessage2 {
    private static final EcdsaKeyFormatProto DEFAULT_INSTANCE;
    private EcdsaParamsProto params;

    static {
        DEFAULT_INSTANCE = new EcdsaKeyFormatProto();
        GeneratedMessage2.registerDefaultInstance(EcdsaKeyFormatProto.class, DEFAULT_INSTANCE);
    }

    public static EcdsaKeyFormatProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static CopyOnWriteMessageBuilder newBuilder() {
        return (CopyOnWriteMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public final void setParams(EcdsaParamsProto value) {
        this.params = value;
    }

    @Override
    public final Object dynamicMethod(int i, GeneratedMessage2 arg) {
        int method = ProtoInternal.methodOrdinal(i);
        if (method == 2) {
            return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[0]);
        }
        if (method == 3) {
            return new EcdsaKeyFormatProto();
        }
        if (method == 4) {
            return new CopyOnWriteMessageBuilder(DEFAULT_INSTANCE);
        }
        return null;
    }
}
