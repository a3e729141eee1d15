/*
 * Protobuf-lite style message with a string field, a bytes field and an integer enum field. A
 * single default instance is registered at class load, and it serves as the template for parsing,
 * for newBuilder and for the hooks in dynamicMethod.
 */
package unnamed;

public final class ClientConfig2 extends GeneratedMessage2 {
    private static final ClientConfig2 DEFAULT_INSTANCE;
    private String zza = "";
    private ByteString zzb = ByteString.EMPTY;
    private int zzc;

    static {
        ClientConfig2 protoVar = new ClientConfig2();
        DEFAULT_INSTANCE = protoVar;
        GeneratedMessage2.registerDefaultInstance(ClientConfig2.class, protoVar);
    }

    public static ClientConfig2 parseFrom(final byte[] bytes, final ExtensionRegistry3 extensionRegistry) throws ProtocolBufferException {
        return (ClientConfig2) GeneratedMessage2.parseBytes(ClientConfig2.DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static BaseWrapper newBuilder() {
        return (BaseWrapper) ClientConfig2.DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dynamicMethod(final int i, final GeneratedMessage2 message) {
        // Ordinal 3 yields a fresh empty message, 4 a builder on the default instance and 2 the
        // schema info; every other ordinal returns null.
        switch (ProtoInternal.methodOrdinal(i)) {
            case 3:
                return new ClientConfig2();
            case 4:
                return new BaseWrapper(ClientConfig2.DEFAULT_INSTANCE);
            case 2:
                final Object[] array = {"", "", ""};
                return new RawMessageInfo(ClientConfig2.DEFAULT_INSTANCE, "", array);
            default:
                return null;
        }
    }

    public final String getName() {
        return this.zza;
    }

    public final ByteString getPayload() {
        return this.zzb;
    }

    public static ClientConfig2 getDefaultInstance() {
        return ClientConfig2.DEFAULT_INSTANCE;
    }

    public final void setName(final String name) {
        // getClass() makes a null argument throw NullPointerException before the field changes;
        // setPayload does the same.
        name.getClass();
        this.zza = name;
    }

    public final void setPayload(final ByteString payload) {
        payload.getClass();
        this.zzb = payload;
    }

    public final int getMode() {
        final int value = ProtoInternal.enumNumber(this.zzc);
        // An enumNumber result of 0 is reported as 1.
        return (value == 0) ? 1 : value;
    }

    public final void setMode(final int n) {
        // Stores the argument minus 2, so setMode(5) keeps 3; getMode then maps the stored value
        // through ProtoInternal.enumNumber.
        this.zzc = n - 2;
    }
}
