package unnamed;

public final class ProtoPayload extends GeneratedMessageLite2 {
    private static final ProtoPayload DEFAULT_INSTANCE;
    private int bitField0;
    private Object value;
    private int enumValue_;
    private int stateCode_;
    private int valueCase = 0;

    public static void setStateCode(ProtoPayload protoPayload, BillingActionType billingActionType) {
        protoPayload.stateCode_ = billingActionType.code;
        protoPayload.bitField0 |= 2;
    }

    public static void setEnumValue(ProtoPayload protoPayload, int i) {
        protoPayload.enumValue_ = i - 1;
        protoPayload.bitField0 |= 1;
    }

    public final Field4Payload getField4Payload() {
        return this.valueCase == 4 ? (Field4Payload) this.value : Field4Payload.getDefaultInstance();
    }

    public static ScopedWrapper newBuilder() {
        return (ScopedWrapper) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setSubmessageY(ProtoPayload protoPayload, Field2Payload payload) {
        protoPayload.value = payload;
        protoPayload.valueCase = 2;
    }

    public static void setField3Payload(ProtoPayload protoPayload, Field3Payload payload) {
        protoPayload.value = payload;
        protoPayload.valueCase = 3;
    }

    public static void setField4Payload(ProtoPayload protoPayload, Field4Payload payload) {
        protoPayload.value = payload;
        protoPayload.valueCase = 4;
    }


    @Override // unnamed.GeneratedMessageLite2
    public final Object dispatchMethod(int i) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new MessageInfo2(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", FieldType2.enumVerifier, Field2Payload.class, Field3Payload.class, Field4Payload.class, "", FieldType2.stateVerifier});
            case 3:
                return new ProtoPayload();
            case 4:
                return new ScopedWrapper(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }

    static {
        ProtoPayload protoPayload = new ProtoPayload();
        DEFAULT_INSTANCE = protoPayload;
        GeneratedMessageLite2.registerDefaultInstance(ProtoPayload.class, protoPayload);
    }
}
