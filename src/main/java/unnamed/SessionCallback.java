package unnamed;

/** Told when an FFmpeg session has completed. */
public interface SessionCallback {
    void onComplete(FfmpegResult session);
}
