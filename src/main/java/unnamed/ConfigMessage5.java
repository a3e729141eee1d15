/*
 * Message type built on ProtoMessage5. It has a single default instance registered at class load,
 * a dispatch method that answers numbered requests, and accessors over fields whose presence is
 * tracked as bits in bitField0.
 */
package unnamed;

public final class ConfigMessage5 extends ProtoMessage5 {
    private static final ConfigMessage5 DEFAULT_INSTANCE;
    /**
     * Presence bits: 1 is read by hasCount, 2 is set by setName, and 32 is read by hasLimit.
     */
    private int bitField0;
    private int count;
    private NestedConfig nested;
    private boolean enabled;
    private boolean active;
    private boolean visible;
    private String name = "";

    @Override
    public final Object dispatch(int i) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new ProtoRawInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", ""});
            case 3:
                return new ConfigMessage5();
            case 4:
                return new ConfigBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }

    public static ConfigBuilder newBuilder() {
        return (ConfigBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public final void setName(String value) {
        bitField0 |= 2;
        name = value;
    }

    public final String getName() {
        return name;
    }

    public final int getCount() {
        return count;
    }

    public final NestedConfig getNested() {
        NestedConfig nestedConfig = nested;
        // A null field reads as NestedConfig's default instance, so this getter never returns
        // null.
        return nestedConfig == null ? NestedConfig.getDefaultInstance() : nestedConfig;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final boolean isActive() {
        return active;
    }

    public final boolean isVisible() {
        return visible;
    }

    public final boolean hasCount() {
        return (bitField0 & 1) != 0;
    }

    public final boolean hasLimit() {
        return (bitField0 & 32) != 0;
    }

    static {
        // Registering here lets ProtoMessage5 find the default instance by class; newBuilder
        // relies on DEFAULT_INSTANCE being set here first.
        ConfigMessage5 configMessage5 = new ConfigMessage5();
        DEFAULT_INSTANCE = configMessage5;
        ProtoMessage5.registerDefaultInstance(ConfigMessage5.class, configMessage5);
    }
}
