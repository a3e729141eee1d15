package unnamed;

public final class TrackInfoMessage extends GeneratedMessageLite2 {

    private static final TrackInfoMessage DEFAULT_INSTANCE;
    private int bitField0;
    private long timestampUs;
    private StatusRecord target;

    static {
        DEFAULT_INSTANCE = new TrackInfoMessage();
        GeneratedMessageLite2.registerDefaultInstance(TrackInfoMessage.class, DEFAULT_INSTANCE);
    }

    public static TrackInfoBuilder newBuilder() {
        return (TrackInfoBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setTarget(TrackInfoMessage msg, StatusRecord record) {
        msg.target = record;
        msg.bitField0 |= 1;
    }

    public static void setTimestampUs(TrackInfoMessage msg, long ts) {
        msg.bitField0 |= 2;
        msg.timestampUs = ts;
    }

    @Override
    public Object dynamicMethod(int method) {
        int idx = method - 1;
        if (idx != 0) {
            if (idx == 2) {
                Object[] info = new Object[]{"", "", ""};
                return new MessageInfo2(DEFAULT_INSTANCE, "", info);
            } else if (idx != 3) {
                if (idx != 4) {
                    if (idx != 5) {
                        throw null;
                    }
                    return DEFAULT_INSTANCE;
                }
                return new TrackInfoBuilder(DEFAULT_INSTANCE);
            } else {
                return new TrackInfoMessage();
            }
        } else {
            return (byte) 1;
        }
    }
}
