package unnamed;

/** Tink's ECDSA parameters message. */
public final class EcdsaParamsProto extends GeneratedMessage2 {
    private static final EcdsaParamsProto DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new EcdsaParamsProto();
        GeneratedMessage2.registerDefaultInstance(EcdsaParamsProto.class, DEFAULT_INSTANCE);
    }

    public static EcdsaParamsProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int i, GeneratedMessage2 arg) {
        int method = ProtoInternal.methodOrdinal(i);
        if (method == 2) {
            return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[0]);
        }
        if (method == 3) {
            return new EcdsaParamsProto();
        }
        if (method == 4) {
            return new CopyOnWriteMessageBuilder(DEFAULT_INSTANCE);
        }
        return null;
    }
}
