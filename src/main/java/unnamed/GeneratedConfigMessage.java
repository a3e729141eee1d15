/*
 * A protobuf-lite style message with flags, header and payload fields. Its dispatch answers the
 * runtime's requests by numeric code, and its static block creates and registers the shared
 * default instance.
 */
package unnamed;

public final class GeneratedConfigMessage extends GeneratedMessage {
    @Override
    public final Object dispatch(int i) {
        // Codes are shifted by one: dispatch(1) returns byte 1, dispatch(3) the message info,
        // dispatch(4) a new message, dispatch(5) a builder and dispatch(6) the default instance.
        // dispatch(2) and any other code fall to the default.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageInfoLite(GeneratedConfigMessage.DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new GeneratedConfigMessage();
            case 4:
                return new ConfigMessageBuilder(GeneratedConfigMessage.DEFAULT_INSTANCE);
            case 5:
                return GeneratedConfigMessage.DEFAULT_INSTANCE;
            default:
                // throw null raises a NullPointerException for every unsupported code.
                throw null;
        }
    }

    private int flags;
    private DefaultProtoMessage2 header;
    private PayloadMessage payload;
    private static final GeneratedConfigMessage DEFAULT_INSTANCE;

    static {
        GeneratedConfigMessage defaultInstance = new GeneratedConfigMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessage.registerDefaultInstance(GeneratedConfigMessage.class, defaultInstance);
    }
}
