package unnamed;

import android.os.SystemClock;

import java.io.File;

/**
 * The end of a compression, on the main thread. Success moves the joined file to the output path
 * and takes the task off the queue with its work files; failure (or a failed move) marks the task
 * failed. The screens are told, and the next queued task starts.
 */
public final class DispatchTask implements Runnable {
    public final VideoCompressionManager manager;
    public final CompressTask task;
    public final boolean success;
    public final String error;

    public DispatchTask(VideoCompressionManager manager, CompressTask task, boolean success, String error) {
        this.manager = manager;
        this.task = task;
        this.success = success;
        this.error = error;
    }

    @Override
    public void run() {
        if (!manager.containsTask(task)) {
            return;
        }
        if (manager.currentTask == task) {
            manager.currentTask = null;
        }
        if (task.startTime > 0) {
            task.elapsedTime += SystemClock.elapsedRealtime() - task.startTime;
            task.startTime = 0L;
        }
        task.remainingTime = -1L;
        boolean done = success && new File(VideoCompressionManager.tempPath(task)).renameTo(new File(task.outputPath));
        if (done) {
            task.progress = 100;
            VideoCompressionManager.deleteTaskFiles(task);
            synchronized (manager.tasks) {
                manager.tasks.remove(task);
            }
            manager.database.delete(task.id);
        } else {
            task.state = 4;
            manager.database.updateStatus(2, task.id);
            VideoCompressionManager.deleteFile(VideoCompressionManager.tempPath(task));
        }
        manager.scheduleNotify();
        new DispatchRunnable3(manager, task, done, done ? null : error).run();
        manager.startNext();
    }
}
