/*
 * Message type with two boolean fields. Its default instance is built and registered once, when
 * the class loads. dynamicMethod maps the kind of its argument to one of four results: message
 * info for kind 2, a new empty instance for 3, a builder on the default instance for 4, and null
 * for any other kind.
 */
package unnamed;

public final class GeneratedMessageData extends GeneratedMessage2 {
    private static final GeneratedMessageData DEFAULT_INSTANCE;
    private boolean flagOne_;
    private boolean flagTwo_;

    @Override
    public final Object dynamicMethod(int i, GeneratedMessage2 message) {
        int kind = MessageFormatter.getKind(i);
        if (kind == 2) {
            Object[] objArr = new Object[]{"", ""};
            return new RawMessageInfo(DEFAULT_INSTANCE, "", objArr);
        }
        if (kind != 3) {
            if (kind != 4) {
                return null;
            }
            return new ProtoBuilder(DEFAULT_INSTANCE);
        }
        return new GeneratedMessageData();
    }

    static {
        GeneratedMessageData generatedMessageData = new GeneratedMessageData();
        DEFAULT_INSTANCE = generatedMessageData;
        GeneratedMessage2.registerDefaultInstance(GeneratedMessageData.class, generatedMessageData);
    }
}
