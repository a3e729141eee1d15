/*
 * Declares a packet consumer that is bound to a clock, source and IDs, then fed flagged frames.
 */
package unnamed;

public interface FrameSink {
    public void seek();

    public void bindSource(SampleClock clock, TrackSource source, TrackIdProvider idProvider);

    public void writeFrame(int flags, PacketBuffer buffer) throws StreamParseException;
}
