package unnamed;

import java.util.HashMap;

/**
 * When a player loads more media: it keeps between minBufferMs and maxBufferMs buffered, starts
 * playing after bufferForPlaybackMs (after bufferForPlaybackAfterRebufferMs following a stall),
 * and holds at most the target buffer bytes given per player.
 */
public final class BufferLoadControl {
    /** The key of the target buffer size that applies to any player. */
    public static final Object DEFAULT_PLAYER = "default";
    public final BufferAllocator allocator;
    public final long minBufferUs;
    public final long maxBufferUs;
    public final long bufferForPlaybackUs;
    public final long bufferForPlaybackAfterRebufferUs;
    public final boolean prioritizeTimeOverSizeThresholds;
    public final HashMap targetBufferBytes;

    public BufferLoadControl(Object allocator, int minBufferAudioMs, int minBufferVideoMs, int maxBufferAudioMs, int maxBufferVideoMs,
            int bufferForPlaybackMs, int bufferForPlaybackMs2, int bufferForPlaybackAfterRebufferMs, int bufferForPlaybackAfterRebufferMs2,
            boolean prioritizeTimeOverSizeThresholds, HashMap targetBufferBytes) {
        this.allocator = allocator instanceof BufferAllocator ? (BufferAllocator) allocator : new BufferAllocator();
        this.minBufferUs = Math.max(minBufferAudioMs, minBufferVideoMs) * 1000L;
        this.maxBufferUs = Math.max(maxBufferAudioMs, maxBufferVideoMs) * 1000L;
        this.bufferForPlaybackUs = Math.max(bufferForPlaybackMs, bufferForPlaybackMs2) * 1000L;
        this.bufferForPlaybackAfterRebufferUs = Math.max(bufferForPlaybackAfterRebufferMs, bufferForPlaybackAfterRebufferMs2) * 1000L;
        this.prioritizeTimeOverSizeThresholds = prioritizeTimeOverSizeThresholds;
        this.targetBufferBytes = targetBufferBytes;
    }

    /** Refuses a limit below another it must not be smaller than. */
    public static void checkAtLeast(int value, int min, String name, String minName) {
        if (value < min) {
            throw new IllegalArgumentException(name + " cannot be less than " + minName);
        }
    }
}
