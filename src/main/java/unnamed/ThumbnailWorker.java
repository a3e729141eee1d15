/*
 * Loops pulling CacheTask items off ThumbnailCache's shared static queue, looks up duration and a
 * frame, and hands both to the cache's listeners; an interrupt while waiting ends the thread.
 */
package unnamed;

import android.graphics.Bitmap;
import android.util.Pair;

/** One of ThumbnailCache's workers: takes queued videos and reports their size, duration and frame. */
public final class ThumbnailWorker extends Thread {
    public final ThumbnailCache cache;

    public ThumbnailWorker(ThumbnailCache cache) {
        this.cache = cache;
    }

    @Override
    public void run() {
        while (true) {
            CacheTask task;
            try {
                task = (CacheTask) ThumbnailCache.taskQueue.take();
            } catch (InterruptedException e) {
                return;
            }
            // An exception from one task is dropped so the worker keeps serving the queue;
            // listeners hear nothing for that task.
            try {
                // A task whose size is already known (> 0) skips the lookup and reports null.
                Long size = task.size > 0 ? null : ThumbnailCache.getDuration(task.url, task.extra);
                Pair frame = ThumbnailCache.fetchFrameAndDuration(task.url, task.extra, true, true);
                cache.notifyListeners(task.key, task.url, size, frame == null ? null : (Float) frame.first,
                        frame == null ? null : (Bitmap) frame.second, task.extra);
            } catch (Exception ignored) {
            }
        }
    }
}
