package unnamed;

/** A track an ExtractorOutput hands out; samples of one track are written to it. */
public interface SampleTrack extends TrackWriter {
}
