/*
 * A message with an integer mode and an optional config, built around one shared default instance
 * that is registered when the class loads. dynamicMethod answers requests by ordinal for a schema
 * description, a new instance or a builder.
 */
package unnamed;

public final class SettingsMessage extends ProtoBase {
    private static final SettingsMessage DEFAULT_INSTANCE;
    /**
     * Bit value 1 records that a config has been set; mode has no presence bit.
     */
    private int bitField0;
    private int mode;
    private ConfigMessage config_;

    @Override
    public final Object dynamicMethod(int method, ProtoBase instance) {
        // Ordinal 2 returns schema info, 3 returns a new message and 4 returns a builder. Every
        // other ordinal returns null.
        int index = MessageTags.ordinalOf(method);
        if (index != 2) {
            if (index != 3) {
                if (index != 4) {
                    return null;
                }
                return new MessageBuilder(DEFAULT_INSTANCE);
            }
            return new SettingsMessage();
        }
        Object[] fields = new Object[]{"", "", ""};
        SettingsMessage defaultInstance = DEFAULT_INSTANCE;
        return new MessageSchemaInfo(defaultInstance, "", fields);
    }

    public static MessageBuilder newBuilder() {
        return (MessageBuilder)DEFAULT_INSTANCE.createBuilder();
    }

    public static SettingsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        SettingsMessage settingsMessage;
        DEFAULT_INSTANCE = settingsMessage = new SettingsMessage();
        ProtoBase.registerDefaultInstance(SettingsMessage.class, settingsMessage);
    }

    public final ConfigMessage getConfig() {
        // Never returns null: an unset config reads as the config type's default instance.
        ConfigMessage configMessage = this.config_;
        if (configMessage == null) {
            configMessage = ConfigMessage.getDefaultInstance();
        }
        return configMessage;
    }

    public final void setConfig(ConfigMessage configMessage) {
        this.config_ = configMessage;
        // Marks the config as present even when null is passed.
        this.bitField0 |= 1;
    }

    public final int getMode() {
        return this.mode;
    }

    public final void setMode(int n) {
        this.mode = n;
    }

}
