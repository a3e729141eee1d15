/*
 * Seek map that always reports itself seekable. It answers a seek by converting the requested time
 * through the SeekTable, then estimating a byte position with MathUtil.estimatePosition from the
 * data start, data size, bitrate and frame count.
 */
package unnamed;

public final class TimedSeekMap implements SeekMap2 {

    public final SeekTable source;
    public final long durationUs;
    public final long dataStart;
    public final long dataSize;
    public final long bitrate;
    public final long frameCount;

    public TimedSeekMap(SeekTable source, long durationUs, long dataStart, long dataSize, long bitrate, long frameCount) {
        this.source = source;
        this.durationUs = durationUs;
        this.dataStart = dataStart;
        this.dataSize = dataSize;
        this.bitrate = bitrate;
        this.frameCount = frameCount;
    }

    @Override
    public final SeekPointPair getSeekPoints(long j) {
        long target = source.convertTime(j);
        long value = MathUtil.estimatePosition(target, 0L, this.dataStart, this.dataSize, this.bitrate, frameCount);
        // Both entries of the pair are the same point, which keeps the caller's original time j
        // rather than the converted one.
        SeekPoint point = new SeekPoint(j, value);
        return new SeekPointPair(point, point);
    }

    @Override
    public final long getDurationUs() {
        return durationUs;
    }

    @Override
    public final boolean isSeekable() {
        return true;
    }
}
