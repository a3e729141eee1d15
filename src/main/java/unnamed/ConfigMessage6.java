/*
 * Message type holding an int level, a ByteString payload and an optional Ed25519PublicKeyProto
 * config, with the config's presence tracked in a bit field. A static initializer builds one
 * shared default instance and registers it with GeneratedMessage2. Both parseFrom and newBuilder
 * start from that default instance. The base class calls dynamicMethod to obtain schema info, new
 * instances and builders.
 */
package unnamed;

import java.util.Objects;

public final class ConfigMessage6 extends GeneratedMessage2 {
    public static final int DEFAULT_VALUE;
    private static final ConfigMessage6 DEFAULT_INSTANCE;
    /**
     * Bit 1 records that setConfig has been called; no other bit is set in this class.
     */
    private int bitField;
    private int level;
    private ByteString bytes = ByteString.EMPTY;
    private Ed25519PublicKeyProto config;

    static {
        DEFAULT_VALUE = 0;
        // Registration must finish before any parseFrom or newBuilder call, since both read
        // DEFAULT_INSTANCE.
        ConfigMessage6 defaultInstance = new ConfigMessage6();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessage2.registerDefaultInstance(ConfigMessage6.class, defaultInstance);
    }

    public final Ed25519PublicKeyProto getConfig() {
        Ed25519PublicKeyProto current = config;
        // An unset config reads as the proto's default instance, so this getter never returns
        // null.
        return current == null ? Ed25519PublicKeyProto.getDefaultInstance() : current;
    }

    public final ByteString getBytes() {
        return bytes;
    }

    public final int getLevel() {
        return level;
    }

    public final void setConfig(Ed25519PublicKeyProto value) {
        config = value;
        bitField |= 1;
    }

    public final void setBytes(ByteString byteString) {
        // Null is rejected with NullPointerException; an empty payload is ByteString.EMPTY, the
        // field's initial value.
        Objects.requireNonNull(byteString);
        bytes = byteString;
    }

    public static ConfigMessage6 parseFrom(ByteString byteString, ExtensionRegistry3 extensionRegistry) {
        return (ConfigMessage6) GeneratedMessage2.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    @Override
    public final Object dynamicMethod(int i, GeneratedMessage2 generatedMessageLite) {
        // Ordinal 2 yields schema info built on the default instance, 3 a fresh empty message, and
        // 4 a BaseWrapper over the default instance (the type newBuilder returns); every other
        // ordinal returns null.
        int method = ProtoInternal.methodOrdinal(i);
        if (method == 2) {
            return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
        }
        if (method == 3) {
            return new ConfigMessage6();
        }
        if (method == 4) {
            return new BaseWrapper(DEFAULT_INSTANCE);
        }
        return null;
    }

    public static BaseWrapper newBuilder() {
        return (BaseWrapper) DEFAULT_INSTANCE.createBuilder();
    }
}
