/*
 * Protobuf-lite style message holding one integer field, read through getFlags. It has no setter,
 * so its value arrives only by parsing with parseFrom against the default instance registered at
 * class load.
 */
package unnamed;

public final class FlagsMessage extends GeneratedMessage2 {
    private static final FlagsMessage DEFAULT_INSTANCE;
    private int zza;

    static {
        DEFAULT_INSTANCE = new FlagsMessage();
        GeneratedMessage2.registerDefaultInstance(FlagsMessage.class, FlagsMessage.DEFAULT_INSTANCE);
    }

    public static FlagsMessage getDefaultInstance() {
        return FlagsMessage.DEFAULT_INSTANCE;
    }

    public static FlagsMessage parseFrom(final ByteString2 byteString2, final ExtensionRegistry3 extensionRegistry) {
        return (FlagsMessage) GeneratedMessage2.parseByteString(FlagsMessage.DEFAULT_INSTANCE, byteString2, extensionRegistry);
    }

    @Override
    public final Object dynamicMethod(final int i, final GeneratedMessage2 message) {
        // Ordinal 3 builds an empty message, 4 a WrappedRequestHandler on the default instance and
        // 2 the schema info; other ordinals return null.
        switch (MessageFormatter.enumOrdinal(i)) {
            case 3:
                return new FlagsMessage();
            case 4:
                return new WrappedRequestHandler(FlagsMessage.DEFAULT_INSTANCE);
            case 2:
                return new RawMessageInfo(FlagsMessage.DEFAULT_INSTANCE, "", new Object[]{""});
            default:
                return null;
        }
    }

    public final int getFlags() {
        return this.zza;
    }
}
