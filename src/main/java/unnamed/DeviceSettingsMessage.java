package unnamed;

public final class DeviceSettingsMessage extends GeneratedMessage {
    private static final DeviceSettingsMessage DEFAULT_INSTANCE;
    private int flags;
    private SettingsProto settings;
    private StatusProto status;

    static {
        final DeviceSettingsMessage instance;
        GeneratedMessage.registerDefaultInstance(DeviceSettingsMessage.class, instance = new DeviceSettingsMessage());
        DEFAULT_INSTANCE = instance;
    }

    @Override
    public final Object dispatchMethod(final int n) {
        switch (n - 1) {
            default: {
                throw null;
            }
            case 0: {
                return (byte) 1;
            }
            case 2: {
                return new RawMessageInfo2(DeviceSettingsMessage.DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            }
            case 3: {
                return new DeviceSettingsMessage();
            }
            case 4: {
                return new BufferedSourceWrapper(DeviceSettingsMessage.DEFAULT_INSTANCE);
            }
            case 5: {
                return DeviceSettingsMessage.DEFAULT_INSTANCE;
            }
        }
    }
}
