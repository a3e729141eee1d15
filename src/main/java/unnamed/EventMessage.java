package unnamed;

/** A logged event: its header, its detail and a label. */
public final class EventMessage extends ProtoBase {
    private static final EventMessage DEFAULT_INSTANCE = new EventMessage();

    static {
        ProtoBase.registerDefaultInstance(EventMessage.class, DEFAULT_INSTANCE);
    }

    private EventHeader header;
    private EventDetail detail;
    private String label = "";

    public final EventHeader getHeader() {
        return header == null ? EventHeader.getDefaultInstance() : header;
    }

    public final void setHeader(EventHeader value) {
        value.getClass();
        this.header = value;
    }

    public final EventDetail getDetail() {
        return detail == null ? EventDetail.getDefaultInstance() : detail;
    }

    public final void setDetail(EventDetail value) {
        value.getClass();
        this.detail = value;
    }

    public final String getLabel() {
        return label;
    }

    public final void setLabel(String value) {
        value.getClass();
        this.label = value;
    }

    @Override
    public final Object invokeMethod(int method, ProtoBase other) {
        switch (ProtoInternal.methodOrdinal(method)) {
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});
            case 3:
                return new EventMessage();
            case 4:
                return new ProtoBuilder(DEFAULT_INSTANCE);
            default:
                return null;
        }
    }
}
