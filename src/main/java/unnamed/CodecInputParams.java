package unnamed;

import android.media.MediaCodec;

/** One input buffer to queue: its index, size, time, flags and (for secure input) crypto info. */
public final class CodecInputParams {
    public int index;
    public int offset;
    public int size;
    public long presentationTimeUs;
    public int flags;
    public final MediaCodec.CryptoInfo cryptoInfo = new MediaCodec.CryptoInfo();

    public void set(int index, int offset, int size, long presentationTimeUs, int flags) {
        this.index = index;
        this.offset = offset;
        this.size = size;
        this.presentationTimeUs = presentationTimeUs;
        this.flags = flags;
    }
}
