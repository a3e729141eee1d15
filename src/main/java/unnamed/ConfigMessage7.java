/*
 * Generated message type whose newMessage dispatches on a mode number, and whose single default
 * instance is registered when the class loads.
 */
package unnamed;

public final class ConfigMessage7 extends GeneratedMessage {
    private static final ConfigMessage7 DEFAULT_INSTANCE;
    private long value_;
    private int count_;

    @Override
    public final Object newMessage(int i) {
        // The mode is shifted down by one: mode 1 returns (byte) 1, 3 the schema info, 4 a new
        // instance, 5 a builder and 6 the default instance. Any other mode, such as 2, throws a
        // NullPointerException.
        int i2 = i - 1;
        if (i2 != 0) {
            if (i2 == 2) {
                Object[] objects = {"", ""};
                ConfigMessage7 configMessage7 = DEFAULT_INSTANCE;
                return new RawMessageInfo2(configMessage7, "", objects);
            }
            if (i2 != 3) {
                if (i2 == 4) {
                    return new MessageBuilder(DEFAULT_INSTANCE);
                }
                if (i2 == 5) {
                    return DEFAULT_INSTANCE;
                }
                throw null;
            }
            return new ConfigMessage7();
        }
        return (byte) 1;
    }

    static {
        ConfigMessage7 configMessage7 = new ConfigMessage7();
        DEFAULT_INSTANCE = configMessage7;
        GeneratedMessage.registerDefaultInstance(ConfigMessage7.class, configMessage7);
    }
}
