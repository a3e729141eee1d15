package unnamed;

import java.io.File;

/**
 * One video compression in the queue of VideoCompressionManager. state: 1 running, 2 waiting,
 * 3 stopped (paused or cancelled), 4 failed. The source is cut into segmentCount segments of
 * segmentSeconds that are encoded one by one, completedSegments of them are done.
 */
public final class CompressTask {
    public final long id;
    public final String sourcePath;
    public final String outputPath;
    public final String name;
    public final String baseName;
    public final int quality;
    public final long fileSize;
    public final long durationMs;
    public final long estimatedSize;
    public final int width;
    public final int height;
    public final long bitrate;
    public final int rotation;
    public volatile int state;
    public volatile int progress;
    public int segmentCount;
    public int segmentSeconds;
    public int completedSegments;
    public long startTime;
    public long elapsedTime;
    public long remainingTime = -1L;
    public volatile boolean cancelRequested;
    public volatile boolean cancelled;

    public CompressTask(long id, String sourcePath, String outputPath, int quality, long fileSize, long durationMs, long estimatedSize, int width, int height, long bitrate, int rotation) {
        this.id = id;
        this.sourcePath = sourcePath;
        this.outputPath = outputPath;
        this.name = outputPath == null ? null : new File(outputPath).getName();
        this.baseName = this.name;
        this.quality = quality;
        this.fileSize = fileSize;
        this.durationMs = durationMs;
        this.estimatedSize = estimatedSize;
        this.width = width;
        this.height = height;
        this.bitrate = bitrate;
        this.rotation = rotation;
    }
}
