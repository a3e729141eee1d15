/*
 * Handles the two buttons of a GIF task row against the shared queue. Either button first stops
 * the task if it is the one being encoded, by flagging it cancelled and asking FFmpegKit to cancel
 * the running session. Kind 1 then also removes the task under the queue's lock, deletes its
 * output file and redraws the list.
 */
package unnamed;

import android.view.View;

import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.daldato.cloneapp.videotools.GifMakeActivity;

import java.io.File;

/**
 * Buttons of a GIF task row: 0 stops the encode that is running, 1 drops the task from the queue
 * with whatever it has written.
 */
public final class TaskClickListener implements View.OnClickListener {
    public final GifMakeActivity activity;
    public final DownloadTask task;
    public final byte kind;

    public TaskClickListener(GifMakeActivity activity, DownloadTask task, byte kind) {
        this.activity = activity;
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        DownloadQueue queue = DownloadQueue.INSTANCE;
        if (queue.currentTask == task) {
            task.cancelled = true;
            FfmpegResult session = GifSizeHelper.sessionRunning;
            if (session != null) {
                FFmpegKitConfig.nativeFFmpegCancel(session.sessionId);
            }
        }
        if (kind == 1) {
            synchronized (queue.tasks) {
                queue.tasks.remove(task);
            }
            // File.delete returns false rather than throwing when the file is absent, so a task
            // that wrote nothing is handled.
            new File(task.outputPath).delete();
            activity.updateTaskList(queue.getTasks());
        }
    }
}
