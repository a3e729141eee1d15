/*
 * Message type in the protobuf-lite style. Its single default instance is created and registered
 * with ProtoMessageBase when the class loads, and newInstance serves instances, schema info and
 * the default on request.
 */
package unnamed;

public final class ProtoMessage18 extends ProtoMessageBase {
    private static final ProtoMessage18 DEFAULT_INSTANCE;
    private int bitField0_;
    private SettingsProto settings_;

    static {
        ProtoMessage18 protoMessage18 = new ProtoMessage18();
        DEFAULT_INSTANCE = protoMessage18;
        ProtoMessageBase.registerDefaultInstance(ProtoMessage18.class, protoMessage18);
    }

    @Override
    public final Object newInstance(int i) {
        // The switch uses i minus one. For example, i of 1 returns the byte 1, i of 4 a fresh
        // message and i of 6 the shared default. An i of 2 (case 1) or any value outside 1 to 6
        // reaches throw null, which raises a NullPointerException.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2: {
                Object[] objArr = {"", ""};
                ProtoMessage18 protoMessage18 = DEFAULT_INSTANCE;
                return new RawMessageInfo2(protoMessage18, "", objArr);
            }
            case 3:
                return new ProtoMessage18();
            case 4:
                return new DefaultInstanceWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
