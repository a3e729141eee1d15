package unnamed;

/**
 * How one compression re-encodes: output frame size (even numbers, before rotation), the source
 * and target video bitrates in bits per second, the H.264 encoder and the audio bitrate.
 */
public final class TranscodeOptions {
    public int width;
    public int height;
    public long bitrate;
    public long targetBitrate;
    public String videoCodec;
    public int audioBitrate;
    public int rotation;
}
