/*
 * Message type whose dynamicMethod answers by the kind from MessageFormatter.typeOf: 2 gives a
 * RawMessageInfo, 3 a new instance, 4 a builder over the default instance, anything else null.
 */
package unnamed;

public final class ProtoMessage4 extends GeneratedMessage2 {
    private static final ProtoMessage4 DEFAULT_INSTANCE = new ProtoMessage4();
    private int bitField;
    private String label = "";
    private ProtoList entries = ProtoLists.EMPTY_LIST;

    static {
        // The shared default instance is registered under this class when the class loads.
        GeneratedMessage2.registerDefaultInstance(ProtoMessage4.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, GeneratedMessage2 arg) {
        int kind = MessageFormatter.typeOf(methodToInvoke);
        if (kind != 2) {
            if (kind != 3) {
                if (kind != 4) {
                    return null;
                }
                return new MessageBuilder(ProtoMessage4.DEFAULT_INSTANCE);
            }
            return new ProtoMessage4();
        }
        // The message info pairs the default instance with an empty string and three empty
        // strings.
        Object[] objects = {"", "", ""};
        ProtoMessage4 defaultInstance = ProtoMessage4.DEFAULT_INSTANCE;
        return new RawMessageInfo(defaultInstance, "", objects);
    }
}
