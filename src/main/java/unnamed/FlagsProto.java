/*
 * A protobuf-lite message with a name string, two booleans and an integer count. The presence of
 * each field is tracked by bits in bitField0. dispatch supplies the runtime with schema info, new
 * instances, builders and the shared default instance that is registered at class load.
 */
package unnamed;

public final class FlagsProto extends ProtoMessage5 {

    private static final FlagsProto DEFAULT_INSTANCE;
    private String name_ = "";
    /**
     * Bit 1 marks name as set, bit 2 enabled, bit 4 active and bit 8 count.
     */
    private int bitField0;
    private boolean enabled_;
    private boolean active_;
    private int count_;

    // Protobuf-lite method dispatch
    @Override
    public final Object dispatch(int mg) {
        // The selector is shifted down by one, so 1 returns the initialization flag, 3 the raw
        // schema, 4 a fresh message, 5 a builder and 6 the default instance. Any other value,
        // including 2, throws.
        switch (mg - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objArr = {"", "", "", "", ""};
                FlagsProto Flags = DEFAULT_INSTANCE;
                return new ProtoRawInfo(Flags, "", objArr);
            case 3:
                return new FlagsProto();
            case 4:
                return new FlagsProtoBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw null;
        }
    }

    public final String getName() {
        return this.name_;
    }

    public final void setName(String str) {
        // The getClass call throws on null before bit 1 is set, so a null name leaves the message
        // unchanged.
        str.getClass();
        this.bitField0 |= 1;
        this.name_ = str;
    }

    public final boolean hasEnabled() {
        return (this.bitField0 & 2) != 0;
    }

    public final boolean isEnabled() {
        return this.enabled_;
    }

    public final boolean hasActive() {
        return (this.bitField0 & 4) != 0;
    }

    public final boolean isActive() {
        return this.active_;
    }

    public final boolean hasCount() {
        return (this.bitField0 & 8) != 0;
    }

    public final int getCount() {
        return this.count_;
    }

    static {
        FlagsProto flags = new FlagsProto();
        DEFAULT_INSTANCE = flags;
        ProtoMessage5.registerDefaultInstance(FlagsProto.class, flags);
    }
}
