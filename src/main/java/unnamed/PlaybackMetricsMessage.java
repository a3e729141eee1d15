package unnamed;

public final class PlaybackMetricsMessage extends GeneratedMessage2 {
    private static final PlaybackMetricsMessage DEFAULT_INSTANCE;
    private int audioQuality = 1000;
    private int bitField0;
    private long bitrate;
    private long bufferHealth = -1L;
    private long bufferedTime = -1L;
    private long decodeTime = -1L;
    private long droppedFrames = -1L;
    private long durationMs = -1L;
    private long endTime = -1L;
    private long firstFrameTime = -1L;
    private long jitter = -1L;
    private long lastFrameTime = -1L;
    private long lostFrames = -1L;
    private long networkLatency = -1L;
    private long playbackRate = -1L;
    private long rebufferTime = -1L;
    private long renderTime = -1L;
    private long seekTime = -1L;
    private long startTime = -1L;
    private long stallTime = -1L;
    private long totalBytes;
    private int videoQuality = 1000;

    static {
        GeneratedMessage2.registerDefaultInstance(PlaybackMetricsMessage.class, DEFAULT_INSTANCE = new PlaybackMetricsMessage());
    }

    public static PlaybackMetricsBuilder newBuilder() {
        return (PlaybackMetricsBuilder) PlaybackMetricsMessage.DEFAULT_INSTANCE.createBuilder();
    }

    @Override
    public final Object dispatchMethod(final int n, final GeneratedMessage2 generatedMessage2) {
        switch (MessageFormatter.toIndex(n)) {
            default: {
                return null;
            }
            case 4: {
                return new PlaybackMetricsBuilder(PlaybackMetricsMessage.DEFAULT_INSTANCE);
            }
            case 2: {
                return new RawMessageInfo(PlaybackMetricsMessage.DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", "", "", FieldType.INSTANCE, "", "", "", "", FieldType.INSTANCE, "", "", "", "", "", "", "", "", "", ""});
            }
            case 3: {
                return new PlaybackMetricsMessage();
            }
        }
    }

    public final void setAudioQuality(final int n) {
        this.audioQuality = BitMixer.mix(n);
        this.bitField0 |= 0x400;
    }

    public final void setBitrate(final long bitrate) {
        this.bitField0 |= 65536;
        this.bitrate = bitrate;
    }

    public final void setBufferedTime(final long bufferedTime) {
        this.bitField0 |= 0x8;
        this.bufferedTime = bufferedTime;
    }

    public final void clearBufferedTime() {
        this.bitField0 &= ~0x8;
        this.bufferedTime = -1L;
    }

    public final void setDecodeTime(final long decodeTime) {
        this.bitField0 |= 8192;
        this.decodeTime = decodeTime;
    }

    public final void setDroppedFrames(final long droppedFrames) {
        this.bitField0 |= 4096;
        this.droppedFrames = droppedFrames;
    }

    public final void setDurationMs(final long durationMs) {
        this.bitField0 |= 0x4;
        this.durationMs = durationMs;
    }

    public final void setEndTime(final long endTime) {
        this.bitField0 |= 0x2;
        this.endTime = endTime;
    }

    public final void setFirstFrameTime(final long firstFrameTime) {
        this.bitField0 |= 256;
        this.firstFrameTime = firstFrameTime;
    }

    public final void setJitter(final long jitter) {
        this.bitField0 |= 262144;
        this.jitter = jitter;
    }

    public final void setLastFrameTime(final long lastFrameTime) {
        this.bitField0 |= 512;
        this.lastFrameTime = lastFrameTime;
    }

    public final void setLostFrames(final long lostFrames) {
        this.bitField0 |= 2048;
        this.lostFrames = lostFrames;
    }

    public final void setNetworkLatency(final long networkLatency) {
        this.bitField0 |= 131072;
        this.networkLatency = networkLatency;
    }

    public final void setRebufferTime(final long rebufferTime) {
        this.bitField0 |= 0x20;
        this.rebufferTime = rebufferTime;
    }

    public final void setRenderTime(final long renderTime) {
        this.bitField0 |= 16384;
        this.renderTime = renderTime;
    }

    public final void setSeekTime(final long seekTime) {
        this.bitField0 |= 0x80;
        this.seekTime = seekTime;
    }

    public final void setStallTime(final long stallTime) {
        this.bitField0 |= 0x10;
        this.stallTime = stallTime;
    }

    public final void setStartTime(final long startTime) {
        this.bitField0 |= 0x1;
        this.startTime = startTime;
    }

    public final void setTotalBytes(final long totalBytes) {
        this.bitField0 |= 32768;
        this.totalBytes = totalBytes;
    }

    public final void setVideoQuality(final int n) {
        this.videoQuality = BitMixer.mix(n);
        this.bitField0 |= 0x40;
    }
}
