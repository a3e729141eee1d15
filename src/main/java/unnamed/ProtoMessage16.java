package unnamed;

public final class ProtoMessage16 extends ProtoMessageBase {
    private int bitField;
    private boolean enabled;
    private static final ProtoMessage16 DEFAULT_INSTANCE;

    static {
        ProtoMessage16 defaultInstance = new ProtoMessage16();
        ProtoMessageBase.registerDefault(ProtoMessage16.class, defaultInstance);
        DEFAULT_INSTANCE = defaultInstance;
    }

    @Override
    public final Object dispatchMethod(int method) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                throw null;
            case 2:
                Object[] objects = {"", ""};
                return new MessageLayoutInfo(ProtoMessage16.DEFAULT_INSTANCE, "", objects);
            case 3:
                return new ProtoMessage16();
            case 4:
                return new DefaultInstanceWrapper(ProtoMessage16.DEFAULT_INSTANCE);
            case 5:
                return ProtoMessage16.DEFAULT_INSTANCE;
        }
    }

}
