package unnamed;

/** Rewrites the samples of a track read from MP4 atoms before they reach the real track. */
public interface AtomPayloadTransformer {
}
