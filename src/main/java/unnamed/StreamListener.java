/*
 * Declares stream callbacks for progress, seeking, writing packets and frames. packetFinished and
 * onEnd have empty defaults.
 */
package unnamed;

public interface StreamListener {
    void onProgress2(int track, long playbackTimeUs);
    void seek();
    void write(PacketBuffer helper) throws StreamParseException;
    default void packetFinished() {}
    default void onEnd() {}

    public void onFrame(TrackSource stream, TrackIdGenerator frame);
}
