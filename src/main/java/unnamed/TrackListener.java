package unnamed;

/** Makes the span buffers of a group. */
public interface TrackListener {
    CacheLogger createSpans(int captionOffset, SpanGroup spans, int[] drawableIds);
}
