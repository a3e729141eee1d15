/*
 * A message type with one shared default instance, which is created and registered with
 * GeneratedMessage2 when the class loads. dynamicMethod maps the ordinal of the request code to
 * the schema info (2), a new empty instance (3), a handler wrapping the default (4), or null.
 */
package unnamed;

public final class DynamicProtoMessage extends GeneratedMessage2 {
    private static final DynamicProtoMessage DEFAULT_INSTANCE;
    private int bitField0;
    private int version;
    /**
     * Both byte fields start empty rather than null.
     */
    private ByteString2 stringValue = ByteString2.EMPTY;
    private ByteString2 secondValue = ByteString2.EMPTY;

    static {
        DynamicProtoMessage dynamicProtoMessage = new DynamicProtoMessage();
        DEFAULT_INSTANCE = dynamicProtoMessage;
        GeneratedMessage2.registerDefaultInstance(DynamicProtoMessage.class, dynamicProtoMessage);
    }

    @Override
    public final Object dynamicMethod(int i, GeneratedMessage2 generatedMessage2) {
        int method = MessageFormatter.methodOrdinal(i);
        if (method != 2) {
            if (method != 3) {
                if (method != 4) {
                    return null;
                }
                return new WrappedRequestHandler(DEFAULT_INSTANCE);
            }
            return new DynamicProtoMessage();
        }
        return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", ""});
    }
}
