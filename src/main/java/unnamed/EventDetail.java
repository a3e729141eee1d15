package unnamed;

/** The detail of a logged event: its type and a value. */
public final class EventDetail extends ProtoBase {
    private static final EventDetail DEFAULT_INSTANCE = new EventDetail();

    static {
        ProtoBase.registerDefaultInstance(EventDetail.class, DEFAULT_INSTANCE);
    }

    private DetailType type = DetailType.UNSPECIFIED;
    private String value = "";

    public static EventDetail getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final DetailType getType() {
        return type;
    }

    public final void setType(DetailType value) {
        value.getClass();
        this.type = value;
    }

    public final String getValue() {
        return value;
    }

    public final void setValue(String value) {
        value.getClass();
        this.value = value;
    }

    /** A builder that starts from a copy of this detail. */
    public final ProtoBuilder toBuilder() {
        ProtoBuilder builder = new ProtoBuilder(DEFAULT_INSTANCE);
        EventDetail copy = (EventDetail) builder.instance;
        copy.type = this.type;
        copy.value = this.value;
        return builder;
    }

    @Override
    public final Object invokeMethod(int method, ProtoBase other) {
        switch (ProtoInternal.methodOrdinal(method)) {
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", ""});
            case 3:
                return new EventDetail();
            case 4:
                return new ProtoBuilder(DEFAULT_INSTANCE);
            default:
                return null;
        }
    }
}
