package unnamed;

/** Tink's Ed25519 public key message. */
public final class Ed25519PublicKeyProto extends GeneratedMessage2 {
    private static final Ed25519PublicKeyProto DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new Ed25519PublicKeyProto();
        GeneratedMessage2.registerDefaultInstance(Ed25519PublicKeyProto.class, DEFAULT_INSTANCE);
    }

    public static Ed25519PublicKeyProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int i, GeneratedMessage2 arg) {
        int method = ProtoInternal.methodOrdinal(i);
        if (method == 2) {
            return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[0]);
        }
        if (method == 3) {
            return new Ed25519PublicKeyProto();
        }
        if (method == 4) {
            return new CopyOnWriteMessageBuilder(DEFAULT_INSTANCE);
        }
        return null;
    }
}
