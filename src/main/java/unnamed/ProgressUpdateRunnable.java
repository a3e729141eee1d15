/*
 * Carries the upload dialog's views and one progress snapshot, and when run hands them all to the
 * listener's activity to redraw. Keeping the values in final fields lets a background callback
 * post them to the main thread as a fixed set.
 */
package unnamed;

import android.widget.ProgressBar;
import android.widget.TextView;

/** Shows an attachment upload's percent in the upload dialog (main thread). */
public final class ProgressUpdateRunnable implements Runnable {
    public final DownloadProgressListener listener;
    public final TextView title;
    public final ProgressBar bar;
    public final TextView percentText;
    public final int count;
    public final int position;
    public final int percent;

    public ProgressUpdateRunnable(DownloadProgressListener listener, TextView title, ProgressBar bar, TextView percentText,
                                  int count, int position, int percent) {
        this.listener = listener;
        this.title = title;
        this.bar = bar;
        this.percentText = percentText;
        this.count = count;
        this.position = position;
        this.percent = percent;
    }

    @Override
    public void run() {
        // Only forwards its fields; how count, position and percent are shown is decided in
        // updateUploadProgress.
        listener.activity.updateUploadProgress(title, bar, percentText, count, position, percent);
    }
}
