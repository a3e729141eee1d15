package unnamed;

public final class ConfigMessage4 extends LiteMessageBase {
    private static final ConfigMessage4 DEFAULT_INSTANCE;
    private int bitField_;
    private MessageList detail_;
    private DefaultMessage extra_;

    static {
        ConfigMessage4 instance = new ConfigMessage4();
        DEFAULT_INSTANCE = instance;
        LiteMessageBase.registerDefaultInstance(ConfigMessage4.class, instance);
    }

    @Override
    public final Object dynamicMethod(int i) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new LiteMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new ConfigMessage4();
            case 4:
                return new ConfigMessage4Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
