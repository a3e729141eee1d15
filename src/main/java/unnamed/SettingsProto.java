package unnamed;

public final class SettingsProto extends GeneratedMessage {
    private static final SettingsProto DEFAULT_INSTANCE;
    private int bits;
    private SettingsData settings;
    private ExtrasData extras;

    static {
        final SettingsProto defaultInstance = new SettingsProto();
        registerDefaultInstance((DEFAULT_INSTANCE = defaultInstance).getClass(), defaultInstance);
    }

    @Override
    public final Object dynamicMethod(final int n) {
        final int n2 = n - 1;
        if (n2 == 0) {
            return (byte) 1;
        }
        if (n2 == 2) {
            final Object[] array = {"", "", ""};
            final SettingsProto defaultInstance = SettingsProto.DEFAULT_INSTANCE;
            return new RawMessageInfoV2(defaultInstance, "", array);
        }
        if (n2 == 3) {
            return new SettingsProto();
        }
        if (n2 == 4) {
            return new SettingsBuilder(SettingsProto.DEFAULT_INSTANCE);
        }
        if (n2 != 5) {
            throw null;
        }
        return SettingsProto.DEFAULT_INSTANCE;
    }
}
