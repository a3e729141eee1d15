package unnamed;

public final class ProtoMessage13 extends GeneratedMessage {
    private static final ProtoMessage13 DEFAULT_INSTANCE;
    private int bitField0_;
    private SettingsMessage3 config_;

    static {
        ProtoMessage13 protoMessage13 = new ProtoMessage13();
        DEFAULT_INSTANCE = protoMessage13;
        GeneratedMessage.registerDefaultInstance(ProtoMessage13.class, protoMessage13);
    }

    @Override
    public final Object dispatch(int i) {
        int index = i - 1;
        if (index != 0) {
            if (index != 2) {
                if (index != 3) {
                    if (index != 4) {
                        if (index != 5) {
                            throw null;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new BufferedSourceWrapper(DEFAULT_INSTANCE);
                }
                return new ProtoMessage13();
            }
            Object[] objArr = {"", ""};
            return new RawMessageInfo2(DEFAULT_INSTANCE, "", objArr);
        }
        return (byte) 1;
    }
}
