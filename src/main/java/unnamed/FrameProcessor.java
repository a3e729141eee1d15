/*
 * Contract for a frame-processing stage that takes queued input buffers, processes frames, exposes
 * an output buffer and can be reset or released.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public interface FrameProcessor {
    /**
     * Zero-capacity direct buffer in native byte order, one instance for every caller.
     */
    public static final ByteBuffer EMPTY_BUFFER = ByteBuffer.allocateDirect(0).order(ByteOrder.nativeOrder());

    boolean hasEnded();

    boolean isReady();

    Frame processFrame(Frame frameInfo) throws UnhandledFormatException;

    void queueInput(ByteBuffer buffer);

    void release();

    void reset();

    void setListener(FrameOutputListener listener);

    ByteBuffer getOutputBuffer();

    /**
     * By default timestamps pass through unchanged.
     */
    default long adjustTimestamp(long timestampUs) {
        return timestampUs;
    }
}
