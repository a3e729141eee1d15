package unnamed;

/** Tink's RSA-SSA-PKCS1 key format message: parameters, modulus size and public exponent. */
public final class RsaPkcs1KeyFormatProto extends GeneratedMessage2 {
    private static final RsaPkcs1KeyFormatProto DEFAULT_INSTANCE;
    private RsaPkcs1ParamsProto params;
    private int modulusSizeInBits;
    private ByteString publicExponent = ByteString.EMPTY;

    static {
        DEFAULT_INSTANCE = new RsaPkcs1KeyFormatProto();
        GeneratedMessage2.registerDefaultInstance(RsaPkcs1KeyFormatProto.class, DEFAULT_INSTANCE);
    }

    public static RsaPkcs1KeyFormatProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static CopyOnWriteMessageBuilder newBuilder() {
        return (CopyOnWriteMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public final void setParams(RsaPkcs1ParamsProto value) {
        this.params = value;
    }

    public final void setModulusSizeInBits(int value) {
        this.modulusSizeInBits = value;
    }

    public final void setPublicExponent(ByteString value) {
        this.publicExponent = value;
    }

    @Override
    public final Object dynamicMethod(int i, GeneratedMessage2 arg) {
        int method = ProtoInternal.methodOrdinal(i);
        if (method == 2) {
            return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[0]);
        }
        if (method == 3) {
            return new RsaPkcs1KeyFormatProto();
        }
        if (method == 4) {
            return new CopyOnWriteMessageBuilder(DEFAULT_INSTANCE);
        }
        return null;
    }
}
