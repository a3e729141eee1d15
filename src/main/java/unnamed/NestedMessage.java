package unnamed;

/**
 * The version block of an update message: version id and name, the host version range it runs
 * on, and when it was made. Unset fields read as "" and 0.
 */
public final class NestedMessage extends GeneratedMessage2 {
    private static final NestedMessage DEFAULT_INSTANCE = new NestedMessage();

    static {
        GeneratedMessage2.registerDefaultInstance(NestedMessage.class, DEFAULT_INSTANCE);
    }

    private String versionId = "";
    private String versionName = "";
    private long minHostVersion;
    private long maxHostVersion;
    private long timestamp;

    public static NestedMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final String getVersionId() {
        return versionId;
    }

    public final String getVersionName() {
        return versionName;
    }

    public final long getMinHostVersion() {
        return minHostVersion;
    }

    public final long getMaxHostVersion() {
        return maxHostVersion;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    @Override
    public final Object dynamicMethod(int method, GeneratedMessage2 arg) {
        switch (ProtoInternal.methodOrdinal(method)) {
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ""});
            case 3:
                return new NestedMessage();
            case 4:
                return new BaseWrapper(DEFAULT_INSTANCE);
            default:
                return null;
        }
    }
}
