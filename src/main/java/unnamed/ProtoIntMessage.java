/*
 * A generated message type with a presence bit field and two int fields. A static default instance
 * is registered on class load, and dynamicMethod hands it out along with new instances, builders
 * and message info, selected by an int code.
 */
package unnamed;

public final class ProtoIntMessage extends GeneratedMessage {
    private int bitField0;
    private int first;
    private int second;

    private static final ProtoIntMessage DEFAULT_INSTANCE;
    static {
        ProtoIntMessage msg = new ProtoIntMessage();
        DEFAULT_INSTANCE = msg;
        GeneratedMessage.registerDefaultInstance(ProtoIntMessage.class, msg);
    }

    @Override
    public final Object dynamicMethod(int i) {
        Object obj;
        // The code is shifted by one: 1 returns byte 1, 3 returns message info, 4 a new message, 5
        // a wrapper around the default, and 6 the default itself. Codes 2, 7 and above, and 0 or
        // below throw a NullPointerException through throw null.
        switch (i - 1) {
            case 0: return (byte) 1;
            case 2:
                obj = new RawMessageInfo2(DEFAULT_INSTANCE, "",
                        new Object[]{"", "", DatabaseHandle.INSTANCE, "", CoroutineKeyHolder.INSTANCE});
                return obj;
            case 3: return new ProtoIntMessage();
            case 4: return new BufferedSourceWrapper(DEFAULT_INSTANCE);
            case 5: return DEFAULT_INSTANCE;
            default: throw null;
        }
    }
}
