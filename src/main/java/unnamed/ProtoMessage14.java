/*
 * Message with one string field and a bit field, whose shared default instance is registered with
 * GeneratedMessage2 in the static block. dynamicMethod answers by ordinal: 2 gives schema info, 3
 * a new instance, 4 a WrappedRequestHandler over the default instance, and anything else null.
 */
package unnamed;

public final class ProtoMessage14 extends GeneratedMessage2 {
    private static final ProtoMessage14 DEFAULT_INSTANCE;
    private int bitField;
    private String value = "";

    @Override
    public final Object dynamicMethod(int methodToInvoke, GeneratedMessage2 arg) {
        switch (MessageFormatter.toOrdinal(methodToInvoke)) {
            case 2:
                Object[] objects = {"", ""};
                return new MessageSchemaInfo(DEFAULT_INSTANCE, "", objects);
            case 3:
                return new ProtoMessage14();
            case 4:
                return new WrappedRequestHandler(DEFAULT_INSTANCE);
            default:
                return null;
        }
    }

    static {
        ProtoMessage14 protoMessage14 = new ProtoMessage14();
        DEFAULT_INSTANCE = protoMessage14;
        GeneratedMessage2.registerDefault(ProtoMessage14.class, protoMessage14);
    }
}
