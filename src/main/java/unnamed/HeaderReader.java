package unnamed;

import android.os.SystemClock;

/**
 * Hears the ffmpeg run of one segment of a compression. Progress is turned into the task's
 * overall percent and remaining time. A finished segment is counted and the next one started; a
 * stopped run leaves the task stopped, or removes it when it was deleted; a failed run fails the task.
 */
public final class HeaderReader implements FfmpegSessionCallback {
    public final VideoCompressionManager manager;
    public final CompressTask task;
    public final int segment;
    public final long lengthMs;

    public HeaderReader(VideoCompressionManager manager, CompressTask task, int segment, long lengthMs) {
        this.manager = manager;
        this.task = task;
        this.segment = segment;
        this.lengthMs = lengthMs;
    }

    @Override
    public void onProgress(int progress) {
        long doneMs = (long) segment * task.segmentSeconds * 1000L + lengthMs * progress / 100;
        if (task.durationMs > 0 && doneMs > 0) {
            task.progress = (int) Math.min(99, doneMs * 100 / task.durationMs);
            long elapsed = task.elapsedTime + (task.startTime > 0 ? SystemClock.elapsedRealtime() - task.startTime : 0);
            task.remainingTime = elapsed * Math.max(0, task.durationMs - doneMs) / doneMs;
            manager.scheduleNotify();
        }
    }

    @Override
    public void onError(String error) {
        manager.mainHandler.post(new DispatchTask(manager, task, false, error));
    }

    @Override
    public void onCancel() {
        manager.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (task.cancelled) {
                    manager.removeTask(task);
                } else {
                    manager.completeTask(task);
                }
            }
        });
    }

    @Override
    public void onSuccess() {
        manager.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (task.cancelled || !manager.containsTask(task)) {
                    return;
                }
                task.completedSegments = segment + 1;
                manager.database.updateSegments(task.segmentCount, task.segmentSeconds, task.completedSegments, task.id);
                task.progress = VideoCompressionManager.computeProgress(task);
                manager.scheduleNotify();
                manager.encodeSegments(task);
            }
        });
    }
}
