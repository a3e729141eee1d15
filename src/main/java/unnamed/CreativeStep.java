package unnamed;

/** Renders one creative of an ad response, after the ones before it. */
public final class CreativeStep implements FutureChains.Step {
    public final AdRequestPipeline pipeline;
    public final Object adInfo;
    public final CreativeData creative;
    public final byte kind;

    public CreativeStep(AdRequestPipeline pipeline, Object adInfo, CreativeData creative, byte kind) {
        this.pipeline = pipeline;
        this.adInfo = adInfo;
        this.creative = creative;
        this.kind = kind;
    }

    /** The previous step's result is dropped; the chain goes on with this creative. */
    @Override
    public CreativeData apply(Object input) {
        return creative;
    }
}
