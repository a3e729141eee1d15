package unnamed;

/** Builds an OffloadSupport; gapless and variable rate need offload. */
public final class OffloadSupportBuilder {
    public boolean offloadSupported;
    public boolean gaplessSupported;
    public boolean variableRateSupported;

    public OffloadSupport build() {
        if (!offloadSupported && (gaplessSupported || variableRateSupported)) {
            throw new IllegalStateException("Secondary offload attribute fields are true but primary isOffloadSupported is false");
        }
        return new OffloadSupport(this);
    }
}
