/*
 * A message type with a registered default instance and a content field that holds one of several
 * alternatives. dynamicMethod maps an operation code to a result. With code c, it computes c - 1
 * and chains comparisons on that value. For example, code 4 gives 3 and returns a fresh instance,
 * and code 6 gives 5 and returns the shared default.
 */
package unnamed;

public final class ProtoMessageData extends ProtoMessage {
    private static final ProtoMessageData DEFAULT_INSTANCE;
    private int bitField0_;
    private int contentCase_ = 0;
    private Object content_;
    private int flags_;
    private int height_;
    private int width_;

    static {
        ProtoMessageData defaultInstance = new ProtoMessageData();
        DEFAULT_INSTANCE = defaultInstance;
        // The default is registered once, in the static initializer, before any instance is built
        // through the registry.
        ProtoMessage.registerDefault(ProtoMessageData.class, defaultInstance);
    }

    // Operations: 1 initialization state, 3 schema info, 4 new instance, 5 new builder, 6 default instance.
    @Override
    public final Object dynamicMethod(int methodToInvoke) {
        int ENG = methodToInvoke - 1;
        if (ENG != 0) {
            if (ENG != 2) {
                if (ENG != 3) {
                    if (ENG != 4) {
                        if (ENG != 5) {
                            // This is reached for code 2 and any unlisted code; throw null raises
                            // a NullPointerException.
                            throw null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new MessageBuilder(DEFAULT_INSTANCE);
                }
                return new ProtoMessageData();
            }
            return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[] {"", "", "", "", "", FieldVerifier.INSTANCE, "", CaseVerifier.INSTANCE, TextContent.class, ImageContent.class, VideoContent.class, AudioContent.class, FileContent.class});
        }
        return (byte) 1;
    }
}
