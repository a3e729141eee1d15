package unnamed;

import android.view.View;

import com.daldato.cloneapp.videotools.VideoCompressActivity;

/**
 * Buttons of a compression row. Made with the task alone it pauses the running task; kind 2
 * resumes and kind 3 retries it (both start it again from its finished segments); kind 0 (the row
 * itself) pauses a running task and starts any other.
 */
public final class TaskActionListener implements View.OnClickListener {
    public final VideoCompressActivity activity;
    public final CompressTask task;
    public final byte kind;

    public TaskActionListener(CompressTask task) {
        this(null, task, (byte) 1);
    }

    public TaskActionListener(VideoCompressActivity activity, CompressTask task, byte kind) {
        this.activity = activity;
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 1 || (kind == 0 && task.state == 1)) {
            VideoCompressionManager.instance.cancelTask(task);
            return;
        }
        VideoCompressActivity.startTask(task);
    }
}
