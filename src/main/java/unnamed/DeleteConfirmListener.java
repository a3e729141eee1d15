package unnamed;

import android.view.View;

/** "Delete" of a confirm dialog: the pending delete (task) runs on a worker (DispatchRunnable4 kind 1). */
public final class DeleteConfirmListener implements View.OnClickListener {
    public final FileDeleteTask task;

    public DeleteConfirmListener(FileDeleteTask task) {
        this.task = task;
    }

    @Override
    public void onClick(View view) {
        new Thread(new DispatchRunnable4(this, (byte) 1)).start();
    }
}
