package unnamed;

/** What an extractor writes to: one track per id, the seek map, and the end of the track list. */
public interface ExtractorOutput {
    SampleTrack getOrCreateTrack(int id, int type);

    void setListener(SeekMap2 seekMap);

    void finishTracks();

    default TrackWriter track(int id, int type) {
        return getOrCreateTrack(id, type);
    }

    default void endTracks() {
        finishTracks();
    }

    default void seekMap(SeekMap2 seekMap) {
        setListener(seekMap);
    }
}
