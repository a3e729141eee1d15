package unnamed;

/** Tink's RSA-SSA-PKCS1 parameters message: the hash type. */
public final class RsaPkcs1ParamsProto extends GeneratedMessage2 {
    private static final RsaPkcs1ParamsProto DEFAULT_INSTANCE;
    private HashTypeProto hashType = HashTypeProto.UNKNOWN_HASH;

    static {
        DEFAULT_INSTANCE = new RsaPkcs1ParamsProto();
        GeneratedMessage2.registerDefaultInstance(RsaPkcs1ParamsProto.class, DEFAULT_INSTANCE);
    }

    public static RsaPkcs1ParamsProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static CopyOnWriteMessageBuilder newBuilder() {
        return (CopyOnWriteMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public final void setHashType(HashTypeProto value) {
        this.hashType = value;
    }

    @Override
    public final Object dynamicMethod(int i, GeneratedMessage2 arg) {
        int method = ProtoInternal.methodOrdinal(i);
        if (method == 2) {
            return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[0]);
        }
        if (method == 3) {
            return new RsaPkcs1ParamsProto();
        }
        if (method == 4) {
            return new CopyOnWriteMessageBuilder(DEFAULT_INSTANCE);
        }
        return null;
    }
}
