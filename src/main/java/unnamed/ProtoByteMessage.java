package unnamed;

public final class ProtoByteMessage extends GeneratedMessage {
    private static final ProtoByteMessage DEFAULT_INSTANCE;
    
    private boolean flag;
    private int count;

    static {
        DEFAULT_INSTANCE = new ProtoByteMessage();
        GeneratedMessage.registerDefaultInstance(ProtoByteMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dispatchMethod(int method) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objects = {
                        "",
                        "",
                };
                return new RawMessageInfoV2(
                        DEFAULT_INSTANCE,
                        "",
                        objects
                );
            case 3:
                return new ProtoByteMessage();
            case 4:
                return new BufferedSourceWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }
}
