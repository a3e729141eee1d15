/*
 * Abstraction over MediaCodec-style decoding, where buffers are addressed by int indices shared
 * across the dequeue, get, queue, render and release methods, and input may be queued plain or
 * with CryptoData. Work can be routed through runSafely, which by default just runs the operation,
 * and shouldRetry by default declines every retry reason.
 */
package unnamed;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.Surface;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public interface CodecAdapter {
    /**
     * Returns false for every reason unless an implementation overrides it.
     */
    default boolean shouldRetry(RetryReason retryReason) {
        return false;
    }

    default void runSafely(CodecOperation operation) throws ActionException {
        operation.run();
    }

    ByteBuffer getInputBuffer(int index);

    void setInputQueue(ArrayList list);

    void setCallback(CodecCallback codecCallback, Handler handler);

    void setOutputQueue(ArrayList list);

    void queueSecureInputBuffer(int index, CryptoData cryptoData, long timeUs, int flags);

    void setParameters(Bundle bundle);

    void queueInputBuffer(int index, int offset, int size, long timeUs);

    void flush();

    MediaFormat getOutputFormat();

    void start();

    ByteBuffer getOutputBuffer(int index);

    void setOutputSurface(Surface surface);

    void release();

    void releaseOutputBuffer(int index);

    void setVideoScalingMode(int mode);

    void renderOutputBuffer(int index, long timeNs);

    int dequeueInputBufferIndex();

    int dequeueOutputBufferIndex(MediaCodec.BufferInfo bufferInfo);
}
