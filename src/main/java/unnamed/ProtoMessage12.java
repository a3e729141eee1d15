/*
 * Message type with two string fields and a presence bit field, registered as the default instance
 * when the class loads. dynamicMethod maps a request code through MessageFormatter.getMethodType.
 * Type 2 returns schema info, 3 a fresh instance, 4 a WrappedRequestHandler around the default
 * instance, and any other type returns null.
 */
package unnamed;

public final class ProtoMessage12 extends GeneratedMessage2 {
    private static final ProtoMessage12 DEFAULT_INSTANCE = new ProtoMessage12();
    private int bitField0_;
    private String userId_ = "";
    private String userName_ = "";

    static {
        // The static initializer runs after DEFAULT_INSTANCE is assigned, because that field is
        // declared first, so a built instance is registered.
        GeneratedMessage2.registerDefaultInstance(ProtoMessage12.class, DEFAULT_INSTANCE);
    }

    @Override // unnamed.GeneratedMessage2
    public final Object dynamicMethod(int i, GeneratedMessage2 generatedMessage) {
        int methodType = MessageFormatter.getMethodType(i);
        if (methodType != 2) {
            if (methodType != 3) {
                if (methodType != 4) {
                    return null;
                }
                return new WrappedRequestHandler(DEFAULT_INSTANCE);
            }
            return new ProtoMessage12();
        }
        return new MessageSchemaInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
    }
}
