/*
 * A protobuf-lite message with two sub-message fields and a presence bitfield. dispatch answers
 * the runtime's requests, and the default instance is created and registered when the class loads.
 */
package unnamed;

public final class PairProto extends ProtoMessageBase {
    private ProtoMessage19 primary_;
    private SecondaryMessage secondary_;
    private int bitField0;
    private static final PairProto DEFAULT_INSTANCE;

    // Protobuf-lite method dispatch
    @Override
    public final Object dispatch(int mg) {
        // The selector minus one picks the reply: 1 gives the initialization flag, 3 the schema
        // info, 4 a new message, 5 a builder wrapper and 6 the default instance. Other values
        // throw.
        switch (mg - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", "", ""};
                PairProto Pair = DEFAULT_INSTANCE;
                return new RawMessageInfo2(Pair, "", objArr);
            case 3:
                return new PairProto();
            case 4:
                return new DefaultInstanceWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }

    static {
        PairProto pair = new PairProto();
        DEFAULT_INSTANCE = pair;
        ProtoMessageBase.registerDefaultInstance(PairProto.class, pair);
    }
}
