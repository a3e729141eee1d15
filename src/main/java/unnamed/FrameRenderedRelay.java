package unnamed;

import android.media.MediaCodec;

/** Passes MediaCodec's frame-rendered events on to a CodecCallback. */
public final class FrameRenderedRelay implements MediaCodec.OnFrameRenderedListener {
    public final Object owner;
    public final CodecCallback callback;
    public final byte kind;

    public FrameRenderedRelay(Object owner, CodecCallback callback, byte kind) {
        this.owner = owner;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onFrameRendered(MediaCodec codec, long presentationTimeUs, long nanoTime) {
        callback.onFrameRendered(presentationTimeUs, nanoTime);
    }
}
