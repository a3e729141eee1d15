package unnamed;

/** Rewrites the samples of a track (e.g. subtitles into cues) before they reach the real writer. */
public interface PayloadTransformer {
}
