package unnamed;

/** Whether audio offload is possible for a format, with or without gapless and variable rate. */
public final class OffloadSupport {
    public static final OffloadSupport UNSUPPORTED = new OffloadSupportBuilder().build();

    public final boolean offloadSupported;
    public final boolean gaplessSupported;
    public final boolean variableRateSupported;

    public OffloadSupport(OffloadSupportBuilder builder) {
        this.offloadSupported = builder.offloadSupported;
        this.gaplessSupported = builder.gaplessSupported;
        this.variableRateSupported = builder.variableRateSupported;
    }
}
