package unnamed;

/** The header of a logged event: its type. */
public final class EventHeader extends ProtoBase {
    private static final EventHeader DEFAULT_INSTANCE = new EventHeader();

    static {
        ProtoBase.registerDefaultInstance(EventHeader.class, DEFAULT_INSTANCE);
    }

    private HeaderType type = HeaderType.UNSPECIFIED;

    public static EventHeader getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final HeaderType getType() {
        return type;
    }

    public final void setType(HeaderType value) {
        value.getClass();
        this.type = value;
    }

    /** A builder that starts from a copy of this header. */
    public final ProtoBuilder toBuilder() {
        ProtoBuilder builder = new ProtoBuilder(DEFAULT_INSTANCE);
        ((EventHeader) builder.instance).type = this.type;
        return builder;
    }

    @Override
    public final Object invokeMethod(int method, ProtoBase other) {
        switch (ProtoInternal.methodOrdinal(method)) {
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{""});
            case 3:
                return new EventHeader();
            case 4:
                return new ProtoBuilder(DEFAULT_INSTANCE);
            default:
                return null;
        }
    }
}
