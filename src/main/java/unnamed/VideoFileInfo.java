package unnamed;

/**
 * What a video file is: its path, length, frame size, bitrate, byte size and rotation in degrees.
 */
public final class VideoFileInfo {
    public String path;
    public long durationMs;
    public int width;
    public int height;
    public long bitrate;
    public long fileSize;
    public int rotation;
}
