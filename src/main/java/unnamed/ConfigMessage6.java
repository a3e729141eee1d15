package unnamed;

import java.util.Objects;

public final class ConfigMessage6 extends GeneratedMessageLite4 {
    public static final int DEFAULT_VALUE;
    private static final ConfigMessage6 DEFAULT_INSTANCE;
    private int bitField;
    private int level;
    private ByteString2 bytes = ByteString2.EMPTY;
    private ConfigEntry config;

    static {
        DEFAULT_VALUE = 0;
        ConfigMessage6 defaultInstance = new ConfigMessage6();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite4.registerDefaultInstance(ConfigMessage6.class, defaultInstance);
    }

    public final ConfigEntry getConfig() {
        ConfigEntry current = config;
        return current == null ? ConfigEntry.getDefaultInstance() : current;
    }

    public final ByteString2 getBytes() {
        return bytes;
    }

    public final int getLevel() {
        return level;
    }

    public final void setConfig(ConfigEntry value) {
        config = value;
        bitField |= 1;
    }

    public final void setBytes(ByteString2 byteString) {
        Objects.requireNonNull(byteString);
        bytes = byteString;
    }

    public static ConfigMessage6 parseFrom(ByteString2 byteString, ExtensionRegistry3 extensionRegistry) {
        return (ConfigMessage6) GeneratedMessageLite4.parseMessage(DEFAULT_INSTANCE, byteString, extensionRegistry);
    }

    @Override
    public final Object dynamicMethod(int i, GeneratedMessageLite4 generatedMessageLite) {
        int method = MessageFormatter.methodOrdinal(i);
        if (method == 2) {
            return new RawMessageInfo2(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
        }
        if (method == 3) {
            return new ConfigMessage6();
        }
        if (method == 4) {
            return new ConfigMessage6Builder(DEFAULT_INSTANCE);
        }
        return null;
    }

    public static ConfigMessage6Builder newBuilder() {
        return (ConfigMessage6Builder) DEFAULT_INSTANCE.createBuilder();
    }
}
