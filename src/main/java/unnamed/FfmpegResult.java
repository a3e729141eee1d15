package unnamed;

import com.arthenica.ffmpegkit.AbstractSession;
import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.FFmpegKitConfig;

/** One ffmpeg run (ffmpeg-kit's session); execute runs a command to its end on the calling thread. */
public class FfmpegResult extends AbstractSession {
    public Object completeCallback;

    public FfmpegResult(String[] arguments) {
        super(arguments);
    }

    public static FfmpegResult execute(String command) {
        FfmpegResult session = new FfmpegResult(FFmpegKitConfig.parseArguments(command));
        FFmpegKitConfig.b(session);
        return session;
    }

    public void release() {
        FFmpegKitConfig.release(sessionId);
    }

    /** The log and statistics callbacks of this run; the statistics one follows ffmpeg's progress lines. */
    public Object logCallback;
    public Object statisticsCallback;
    public Object logRedirectionStrategy;

    public FfmpegResult(String[] arguments, Object completeCallback, Object logCallback, Object statisticsCallback, Object logRedirectionStrategy) {
        super(arguments);
        this.completeCallback = completeCallback;
        this.logCallback = logCallback;
        this.statisticsCallback = statisticsCallback;
        this.logRedirectionStrategy = logRedirectionStrategy;
    }

    @Override
    protected void onLog(String line) {
        if (statisticsCallback instanceof ProgressTracker) {
            ((ProgressTracker) statisticsCallback).onLine(line);
        }
    }
}
