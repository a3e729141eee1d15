package unnamed;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Callbacks of the GIF maker's ffmpeg runs. Kind 13: a session's completion; its return code goes
 * into the AtomicReference (first) and the waiting thread is released (the CountDownLatch,
 * second). Kind 14: the progress of a GIF task (second) of the DownloadQueue (first), 0..100.
 */
public final class ProgressCallback implements SessionCallback {
    public final Object first;
    public final Object second;
    public final byte kind;

    public ProgressCallback(Object first, Object second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void onComplete(FfmpegResult session) {
        ((AtomicReference) first).set(session.g());
        ((CountDownLatch) second).countDown();
    }

    public void onProgress(int percent) {
        DownloadTask task = (DownloadTask) second;
        if (percent != task.progress) {
            task.progress = percent;
            ((DownloadQueue) first).notifyListeners();
        }
    }
}
