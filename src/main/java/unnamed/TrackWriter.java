package unnamed;

/** Where an extractor writes one track's samples. */
public interface TrackWriter {
}
