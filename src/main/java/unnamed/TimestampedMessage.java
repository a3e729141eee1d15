/*
 * Lite message with a timestamp, a name and a byte payload, whose presence is tracked by bits in
 * bitField0. The static block registers the shared default instance with GeneratedMessage2.
 * dynamicMethod, keyed by the index from MessageFormatter, supplies the schema info, new
 * instances, and a TaskWrapper around the default instance.
 */
package unnamed;

public final class TimestampedMessage extends GeneratedMessage2 {
    private static final TimestampedMessage DEFAULT_INSTANCE;
    private int bitField0;
    private long timestamp_;
    private String name_ = "";
    private ByteString2 payload_ = ByteString2.EMPTY;

    static {
        TimestampedMessage messageLite = new TimestampedMessage();
        DEFAULT_INSTANCE = messageLite;
        GeneratedMessage2.registerDefaultInstance(TimestampedMessage.class, messageLite);
    }

    public static TimestampedMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Bit 1 is for hasFlag, bit 2 for the timestamp and bit 4 for the name, so bitField0 = 6 means
     * the timestamp and name are set but not the flag.
     */
    public final boolean hasFlag() {
        return (this.bitField0 & 1) != 0;
    }

    public final long getTimestamp() {
        return this.timestamp_;
    }

    public final boolean hasTimestamp() {
        return (this.bitField0 & 2) != 0;
    }

    public final String getName() {
        return this.name_;
    }

    public final boolean hasName() {
        return (this.bitField0 & 4) != 0;
    }

    public final ByteString2 getPayload() {
        return this.payload_;
    }

    @Override
    public final Object dynamicMethod(int i, GeneratedMessage2 generatedMessageLite) {
        switch (MessageFormatter.toIndex(i)) {
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
            case 3:
                return new TimestampedMessage();
            case 4:
                return new TaskWrapper(DEFAULT_INSTANCE);
            default:
                return null;
        }
    }
}
