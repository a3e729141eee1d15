package unnamed;

import com.arthenica.ffmpegkit.AbstractSession;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One ffmpeg run of a compression. The "time=" of ffmpeg's progress lines against the expected
 * length gives the percent reported to the callback.
 */
public final class FfmpegTask extends AbstractSession {
    static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");
    public final long expectedMs;
    public final FfmpegSessionCallback callback;
    public int lastProgress = -1;

    public FfmpegTask(String[] arguments, long expectedMs, FfmpegSessionCallback callback) {
        super(arguments);
        this.expectedMs = expectedMs;
        this.callback = callback;
    }

    @Override
    protected void onLog(String line) {
        if (expectedMs <= 0 || callback == null) {
            return;
        }
        Matcher m = TIME.matcher(line);
        if (m.find()) {
            long ms = (long) ((Long.parseLong(m.group(1)) * 3600 + Long.parseLong(m.group(2)) * 60 + Double.parseDouble(m.group(3))) * 1000);
            int progress = (int) Math.min(99, ms * 100 / expectedMs);
            if (progress != lastProgress) {
                lastProgress = progress;
                callback.onProgress(progress);
            }
        }
    }
}
