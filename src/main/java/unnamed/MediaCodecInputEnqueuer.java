package unnamed;

import android.media.MediaCodec;
import android.os.ConditionVariable;
import java.util.ArrayDeque;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Queues a codec's input buffers from its own handler thread (BadgeHandler). The first failure is
 * kept in pendingException for the codec's thread to rethrow; the parameter objects are pooled.
 */
public final class MediaCodecInputEnqueuer {
    /** Serialises secure queueing on devices below API 31. */
    public static final Object queueSecureLock = new Object();
    public static final ArrayDeque paramsPool = new ArrayDeque();

    public final MediaCodec codec;
    public final AtomicReference pendingException = new AtomicReference();
    public final ConditionVariable conditionVariable = new ConditionVariable();

    public MediaCodecInputEnqueuer(MediaCodec codec) {
        this.codec = codec;
    }

    public static MediaCodecInputParams obtainParams() {
        synchronized (paramsPool) {
            if (!paramsPool.isEmpty()) {
                return (MediaCodecInputParams) paramsPool.removeFirst();
            }
        }
        return new MediaCodecInputParams();
    }

    /** Rethrows the first failure a queueing step recorded, once. */
    public void maybeThrowException() {
        RuntimeException e = (RuntimeException) pendingException.getAndSet(null);
        if (e != null) {
            throw e;
        }
    }
}
