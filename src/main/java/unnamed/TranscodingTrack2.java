package unnamed;

/** A track whose samples go through an AtomPayloadTransformer before the track it wraps. */
public final class TranscodingTrack2 implements SampleTrack {
    public final SampleTrack delegate;
    public final AtomPayloadTransformer transformer;
    public boolean tracksEnded;

    public TranscodingTrack2(SampleTrack delegate, AtomPayloadTransformer transformer) {
        this.delegate = delegate;
        this.transformer = transformer;
    }
}
