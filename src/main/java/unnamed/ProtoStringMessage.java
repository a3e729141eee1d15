/*
 * A generated message with one string field and a presence bit field. A default instance is
 * registered statically, builders come from it, and dynamicMethod serves instances, builders and
 * message info by an int code.
 */
package unnamed;

public final class ProtoStringMessage extends GeneratedMessage {
    private int bitField0;
    private String name = "";

    private static final ProtoStringMessage DEFAULT_INSTANCE;
    static {
        ProtoStringMessage msg = new ProtoStringMessage();
        DEFAULT_INSTANCE = msg;
        GeneratedMessage.registerDefaultInstance(ProtoStringMessage.class, msg);
    }

    /**
     * Builders are created from the registered default instance, so this works only after the
     * static block has run.
     */
    public static ProtoStringBuilder newBuilder() {
        return (ProtoStringBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Sets bit 0 of bitField0 and assigns the empty string to name on the given message.
     */
    public static void clearName(ProtoStringMessage proto) {
        proto.bitField0 |= 1;
        proto.name = "";
    }

    @Override
    public final Object dynamicMethod(int i) {
        Object obj;
        // The code is shifted by one: 1 returns byte 1, 3 returns message info, 4 a new message, 5
        // a new ProtoStringBuilder, and 6 the default. Any other code throws a
        // NullPointerException.
        switch (i - 1) {
            case 0: return (byte) 1;
            case 2:
                obj = new RawMessageInfo2(DEFAULT_INSTANCE, "",
                        new Object[]{"", ""});
                return obj;
            case 3: return new ProtoStringMessage();
            case 4: return new ProtoStringBuilder(DEFAULT_INSTANCE);
            case 5: return DEFAULT_INSTANCE;
            default: throw null;
        }
    }
}
