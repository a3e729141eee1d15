package unnamed;

import com.daldato.cloneapp.videotools.GifModeActivity;

/**
 * Measures the GIF the current settings would give by encoding the selected range once, off the
 * main thread. The size is kept under key (settings and range) and shown, unless newer settings
 * have started another measurement meanwhile.
 */
public final class GifEncodeTask implements Runnable {
    public final GifModeActivity activity;
    public final int requestId;
    public final String path;
    public final int width;
    public final int height;
    public final int fps;
    public final long startMs;
    public final long durationMs;
    public final float speed;
    public final String key;

    public GifEncodeTask(GifModeActivity activity, int requestId, String path, int width, int height, int fps, long startMs, long durationMs, float speed, String key) {
        this.activity = activity;
        this.requestId = requestId;
        this.path = path;
        this.width = width;
        this.height = height;
        this.fps = fps;
        this.startMs = startMs;
        this.durationMs = durationMs;
        this.speed = speed;
        this.key = key;
    }

    @Override
    public void run() {
        GifSizeHelper.gifSampleEnabled = false;
        final long bytes = GifSizeHelper.computeGifSampleSize(path, width, height, fps, startMs, durationMs, speed);
        if (bytes <= 0 || requestId != activity.compressState) {
            return;
        }
        activity.taskMap.put(key, bytes);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (requestId == activity.compressState && !activity.isFinishing()) {
                    activity.updateEstimatedSize(bytes);
                }
            }
        });
    }
}
