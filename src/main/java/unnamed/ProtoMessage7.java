/*
 * A generated message type. Its static block builds and registers one default instance, and
 * dispatch answers the runtime's requests: message info, a new instance or a builder.
 */
package unnamed;

public final class ProtoMessage7 extends GeneratedMessage2 {
    private static final ProtoMessage7 DEFAULT_INSTANCE;
    private int flags_;
    private int version_;
    /**
     * Starts as the shared empty list rather than null.
     */
    private ProtoList fieldList_ = ProtoLists.EMPTY;
    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;

    static {
        ProtoMessage7 obj = new ProtoMessage7();
        DEFAULT_INSTANCE = obj;
        // Registration runs once, when the class is initialised, before any dispatch call.
        GeneratedMessage2.registerDefaultInstance(ProtoMessage7.class, obj);
    }

    @Override
    public final Object dispatch(int method, GeneratedMessage2 other) {
        // The raw method code is first mapped to an index. Index 2 gives the message info, 3 a new
        // empty message and 4 a builder seeded with the default instance. Every other index
        // returns null.
        switch (MessageFormatter.methodIndex(method)) {
            case 2:
                Object[] objArr = {"", "", FieldType.verifier, ""};
                ProtoMessage7 defaultInstance = DEFAULT_INSTANCE;
                return new RawMessageInfo(defaultInstance, "", objArr);
            case 3:
                return new ProtoMessage7();
            case 4:
                return new ProtoMessage7Builder(DEFAULT_INSTANCE);
            default:
                return null;
        }
    }
}
