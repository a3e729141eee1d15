package unnamed;

/** Hands out the writer of each track, and is told when all tracks are known. */
public interface TrackSource {
    TrackWriter track(int id, int type);

    void endTracks();

    void setSink(SeekPositionMap sink);
}
