package unnamed;

/** Tink's RSA-SSA-PSS private key message: the public key and the private CRT components. */
public final class RsaPssPrivateKeyProto extends GeneratedMessage2 {
    private static final RsaPssPrivateKeyProto DEFAULT_INSTANCE;
    private int version;
    private RsaPssPublicKeyProto publicKey;
    private ByteString privateExponent = ByteString.EMPTY;
    private ByteString primeP = ByteString.EMPTY;
    private ByteString primeQ = ByteString.EMPTY;
    private ByteString primeExponentP = ByteString.EMPTY;
    private ByteString primeExponentQ = ByteString.EMPTY;
    private ByteString crtCoefficient = ByteString.EMPTY;

    static {
        DEFAULT_INSTANCE = new RsaPssPrivateKeyProto();
        GeneratedMessage2.registerDefaultInstance(RsaPssPrivateKeyProto.class, DEFAULT_INSTANCE);
    }

    public static RsaPssPrivateKeyProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static CopyOnWriteMessageBuilder newBuilder() {
        return (CopyOnWriteMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public final void setVersion(int value) {
        this.version = value;
    }

    public final void setPublicKey(RsaPssPublicKeyProto value) {
        this.publicKey = value;
    }

    public final void setPrivateExponent(ByteString value) {
        this.privateExponent = value;
    }

    public final void setPrimeP(ByteString value) {
        this.primeP = value;
    }

    public final void setPrimeQ(ByteString value) {
        this.primeQ = value;
    }

    public final void setPrimeExponentP(ByteString value) {
        this.primeExponentP = value;
    }

    public final void setPrimeExponentQ(ByteString value) {
        this.primeExponentQ = value;
    }

    public final void setCrtCoefficient(ByteString value) {
        this.crtCoefficient = value;
    }

    @Override
    public final Object dynamicMethod(int i, GeneratedMessage2 arg) {
        int method = ProtoInternal.methodOrdinal(i);
        if (method == 2) {
            return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[0]);
        }
        if (method == 3) {
            return new RsaPssPrivateKeyProto();
        }
        if (method == 4) {
            return new CopyOnWriteMessageBuilder(DEFAULT_INSTANCE);
        }
        return null;
    }
}
