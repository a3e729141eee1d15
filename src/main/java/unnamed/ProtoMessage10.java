package unnamed;

public final class ProtoMessage10 extends GeneratedMessage2 {
    private static final ProtoMessage10 DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new ProtoMessage10();
        GeneratedMessage2.registerDefaultInstance(ProtoMessage10.class, DEFAULT_INSTANCE);
    }

    private int bitField0;
    private int bitField1;
    private int bitField2;

    @Override
    public final Object dynamicMethod(int n, GeneratedMessage2 generatedMessage2) {
        switch (MessageFormatter.methodIndex(n)) {
            case 3: {
                return new ProtoMessage10();
            }
            case 4: {
                return new WrappedRequestHandler(DEFAULT_INSTANCE);
            }
            case 2: {
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", FieldInfoHolder.INSTANCE, "", FieldInfoHolder.INSTANCE});
            }
        }
        return null;
    }
}
