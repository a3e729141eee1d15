package unnamed;

/** Tink's RSA-SSA-PSS public key message. */
public final class RsaPssPublicKeyProto extends GeneratedMessage2 {
    private static final RsaPssPublicKeyProto DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new RsaPssPublicKeyProto();
        GeneratedMessage2.registerDefaultInstance(RsaPssPublicKeyProto.class, DEFAULT_INSTANCE);
    }

    public static RsaPssPublicKeyProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int i, GeneratedMessage2 arg) {
        int method = ProtoInternal.methodOrdinal(i);
        if (method == 2) {
            return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[0]);
        }
        if (method == 3) {
            return new RsaPssPublicKeyProto();
        }
        if (method == 4) {
            return new CopyOnWriteMessageBuilder(DEFAULT_INSTANCE);
        }
        return null;
    }
}
