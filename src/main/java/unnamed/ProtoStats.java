package unnamed;

/**
 * The ads SDK's statistics message logged through clearcut. Its field layout is hidden (empty),
 * so it has no fields to write and toByteArray gives its wire form: no bytes.
 */
public final class ProtoStats extends ProtoBase {
    private static final ProtoStats DEFAULT_INSTANCE;

    static {
        ProtoStats instance = new ProtoStats();
        DEFAULT_INSTANCE = instance;
        ProtoBase.registerDefaultInstance(ProtoStats.class, instance);
    }

    @Override
    public final Object invokeMethod(int method, ProtoBase other) {
        switch (ProtoInternal.methodOrdinal(method)) {
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[0]);
            case 3:
                return new ProtoStats();
            case 4:
                return new ProtoStatsBuilder(DEFAULT_INSTANCE);
            default:
                return null;
        }
    }

    public final byte[] toByteArray() {
        return new byte[0];
    }
}
