package unnamed;

/** The result of converting a camera frame to I420: the frame data and its size. */
public final class I420ConversionResult {
    public final byte[] data;
    public final int width;
    public final int height;

    public I420ConversionResult(byte[] data, int width, int height) {
        this.data = data;
        this.width = width;
        this.height = height;
    }
}
