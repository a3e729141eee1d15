/*
 * Defines a message type with one string field. It registers a shared default instance when the
 * class loads and answers framework requests through dispatch.
 */
package unnamed;

public final class TextMessage extends GeneratedMessage2 {
    private String text_ = "";
    private static final TextMessage DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new TextMessage();
        // The default instance is built first because registration, the message info and new
        // builders all refer to it.
        GeneratedMessage2.registerDefaultInstance(TextMessage.class, TextMessage.DEFAULT_INSTANCE);
    }

    // 2: message info, 3: new instance, 4: new builder.
    @Override
    public final Object dispatch(int method, GeneratedMessage2 p2) {
        switch (MessageFormatter.toMethodOrdinal(method)) {
            case 2: {
                return new RawMessageInfo(TextMessage.DEFAULT_INSTANCE, "", new Object[]{""});
            }
            case 3: {
                return new TextMessage();
            }
            case 4: {
                return new ProtoBuilder(TextMessage.DEFAULT_INSTANCE);
            }
        }
        // Any ordinal not listed above returns null.
        return null;
    }
}
