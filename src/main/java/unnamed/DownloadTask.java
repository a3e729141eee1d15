package unnamed;

import java.io.File;

/**
 * One GIF to make from a video: the source, the GIF's path, its size (width x height), frame rate,
 * the part of the video (startMs, durationMs) and the playback speed. state (shown as status):
 * 0 new, 1 waiting, 2 being made, 3 to be tried again, 4 failed. progress is 0..100.
 */
public final class DownloadTask {
    public final long id;
    public final String sourcePath;
    public final String filePath;
    public final String outputPath;
    public final String fileName;
    public final int width;
    public final int height;
    public final int fps;
    public final int frameRate;
    public final long startMs;
    public final long durationMs;
    public final float speed;
    public volatile int state;
    public volatile int status;
    public volatile int progress;
    public volatile boolean cancelled;
    public volatile boolean retryPending;

    public DownloadTask(long id, String sourcePath, String outputPath, int width, int height, int fps, long startMs, long durationMs, float speed) {
        this.id = id;
        this.sourcePath = sourcePath;
        this.filePath = sourcePath;
        this.outputPath = outputPath;
        this.fileName = new File(outputPath).getName();
        this.width = width;
        this.height = height;
        this.fps = fps;
        this.frameRate = fps;
        this.startMs = startMs;
        this.durationMs = durationMs;
        this.speed = speed;
    }

    /** Queued: it waits for its turn. */
    public void start() {
        cancelled = false;
        setState(1);
        progress = 0;
    }

    public void setState(int state) {
        this.state = state;
        this.status = state;
    }

    /** "width x height", as the task list shows it. */
    public String getResolution() {
        return width + "x" + height;
    }
}
