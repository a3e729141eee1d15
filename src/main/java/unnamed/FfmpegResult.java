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
}
