package unnamed;

public final class AppInfo extends ProtoMessage5 {
    private static final AppInfo DEFAULT_INSTANCE;
    private int bitField;
    private int version;
    private String name;
    private String packageName;
    private String path;
    private String label;

    static {
        final AppInfo defaultInstance = new AppInfo();
        registerDefaultInstance((DEFAULT_INSTANCE = defaultInstance).getClass(), defaultInstance);
    }

    public AppInfo() {
        this.packageName = "";
        this.path = "";
        this.label = "";
        this.name = "";
    }

    public static AppInfo getDefaultInstance() {
        return AppInfo.DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(final int n) {
        final int n2 = n - 1;
        if (n2 == 0) {
            return (byte)1;
        }
        if (n2 == 2) {
            final Object[] array = {"", "", "", "", "", ""};
            final AppInfo defaultInstance = AppInfo.DEFAULT_INSTANCE;
            return new ProtoRawInfo(defaultInstance, "", array);
        }
        if (n2 == 3) {
            return new AppInfo();
        }
        if (n2 == 4) {
            return new ProtoDefaultInstance3(AppInfo.DEFAULT_INSTANCE);
        }
        if (n2 != 5) {
            throw null;
        }
        return AppInfo.DEFAULT_INSTANCE;
    }

    public final int getVersion() {
        return this.version;
    }

    public final String getLabel() {
        return this.label;
    }
}
