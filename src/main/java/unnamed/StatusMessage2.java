package unnamed;

public final class StatusMessage2 extends ProtoBase {
    private static final StatusMessage2 DEFAULT_INSTANCE;
    private int level_;
    private int status_;

    static {
        StatusMessage2 statusMessage2 = new StatusMessage2();
        DEFAULT_INSTANCE = statusMessage2;
        ProtoBase.registerDefaultInstance(StatusMessage2.class, statusMessage2);
    }

    public static StatusMessage2Builder newBuilder() {
        return (StatusMessage2Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static StatusMessage2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final void setStatus(StatusCode value) {
        this.status_ = value.getNumber();
    }

    public final void setLevel(int value) {
        this.level_ = value;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, ProtoBase registry) {
        switch (ProtoInternal.toMethodIndex(methodToInvoke)) {
            case 2:
                Object[] objs = {"", ""};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objs);
            case 3:
                return new StatusMessage2();
            case 4:
                return new StatusMessage2Builder(DEFAULT_INSTANCE);
            default:
                return null;
        }
    }

    public final StatusCode getStatus() {
        StatusCode status = StatusCode.forNumber(this.status_);
        return status == null ? StatusCode.UNRECOGNIZED : status;
    }

    public final int getLevel() {
        return this.level_;
    }
}
