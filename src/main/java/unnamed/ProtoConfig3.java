package unnamed;

public final class ProtoConfig3 extends GeneratedMessage2 {
    private static final ProtoConfig3 DEFAULT_INSTANCE;

    private int bitField;
    private boolean enabled;
    private boolean cacheEnabled;
    private boolean verbose;
    private boolean strictMode;
    private int timeoutMillis = 5000;

    static {
        DEFAULT_INSTANCE = new ProtoConfig3();
        GeneratedMessage2.registerDefaultInstance(ProtoConfig3.class, DEFAULT_INSTANCE);
    }

    public static ProtoConfig3 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dispatchMethod(
            int method,
            GeneratedMessage2 existingProto) {
        int action = MessageFormatter.toOrdinal(method);
        switch (action) {
            case 2:
                Object[] objects = {
                        "",
                        "",

                        "","","",""
                };
                return new RawMessageInfo(
                        DEFAULT_INSTANCE,
                        "",
                        objects);
            case 3:
                return new ProtoConfig3();
            case 4:
                return new TaskWrapper(DEFAULT_INSTANCE);
            default:
                return null;
        }
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final int getTimeoutMillis() {
        return this.timeoutMillis;
    }

    public final boolean isVerbose() {
        return this.verbose;
    }
}
