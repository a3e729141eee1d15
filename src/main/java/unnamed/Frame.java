package unnamed;

/**
 * Format of the samples a FrameProcessor takes and gives.
 */
public final class Frame {
    public final int sampleRate;
    public final int channelCount;
    public final int encoding;

    public Frame(int sampleRate, int channelCount, int encoding) {
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        this.encoding = encoding;
    }
}
