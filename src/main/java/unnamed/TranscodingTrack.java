package unnamed;

/** A track whose samples go through a PayloadTransformer before the track it wraps. */
public final class TranscodingTrack implements TrackWriter {
    public final TrackWriter delegate;
    public final PayloadTransformer transformer;
    public boolean tracksEnded;

    public TranscodingTrack(TrackWriter delegate, PayloadTransformer transformer) {
        this.delegate = delegate;
        this.transformer = transformer;
    }
}
