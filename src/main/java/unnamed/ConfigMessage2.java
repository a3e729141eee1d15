/*
 * Message class in the generated protobuf-lite style. It registers its default instance with
 * GeneratedMessage2 when the class loads and answers the runtime's dispatch requests. The private
 * fields hold default values, and the label starts as an empty string, not null.
 */
package unnamed;

public final class ConfigMessage2 extends GeneratedMessage2 {
    private int bitField0_;
    private int durationMs_;
    private int width_;
    private int height_;
    private int quality_;
    private int frameRate_;
    private boolean enabled_;
    private String label_;
    private static final ConfigMessage2 DEFAULT_INSTANCE;

    static {
        GeneratedMessage2.registerDefaultInstance(ConfigMessage2.class, DEFAULT_INSTANCE = new ConfigMessage2());
    }

    public ConfigMessage2() {
        super();
        this.label_ = "";
    }
    @Override
    public final Object dispatchMethod(int method, GeneratedMessage2 message) {
        Object[] objects;
        ConfigMessage2 defaultInstance;
        // The method code is first mapped to an ordinal. Ordinal 2 returns schema info tied to the
        // default instance, 3 a fresh message, and 4 a builder over the default instance. Any
        // other ordinal returns null.
        switch(FlagHelper.toOrdinal(method)) {
            case 2: {
                objects = new Object[]{"", "", "", "", "", "", "", ""};
                defaultInstance = DEFAULT_INSTANCE;
                return new RawMessageInfo(defaultInstance, "", objects);
            }
            case 3: {
                return new ConfigMessage2();
            }
            case 4: {
                return new ProtoBuilder1(DEFAULT_INSTANCE);
            }
            default: {
                return null;
            }
        }
    }
}
