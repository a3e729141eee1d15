package unnamed;

import android.os.HandlerThread;

/** Makes the codec thread of a track type: kind 0 the callback thread, kind 1 the queueing thread. */
public final class CodecThreadSupplier {
    public final byte kind;
    public final int trackType;

    public CodecThreadSupplier(byte kind, int trackType) {
        this.kind = kind;
        this.trackType = trackType;
    }

    public HandlerThread get() {
        String role = kind == 0 ? "ExoPlayer:MediaCodecAsyncAdapter:" : "ExoPlayer:MediaCodecQueueingThread:";
        return new HandlerThread(role + TrackTypes.toName(trackType));
    }
}
