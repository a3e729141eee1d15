package unnamed;

public final class StringPairMessage extends GeneratedMessage2 {
    private static final StringPairMessage DEFAULT_INSTANCE;
    private String firstString_ = "";
    private int bitField0_;
    private String secondString_ = "";

    static {
        StringPairMessage defaultInstance = new StringPairMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessage2.registerDefaultInstance(StringPairMessage.class, defaultInstance);
    }

    @Override
    public final Object dispatch(int i, GeneratedMessage2 message) {
        int index = MessageFormatter.methodIndex(i);
        if (index == 2) {
            Object[] objArr = {"", "", ""};
            return new RawMessageInfo(DEFAULT_INSTANCE, "", objArr);
        } else if (index == 3) {
            return new StringPairMessage();
        } else {
            if (index != 4) {
                return null;
            }
            return new TaskWrapper(DEFAULT_INSTANCE);
        }
    }
}
