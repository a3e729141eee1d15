/*
 * Bridges a background download to the main activity's UI. Progress callbacks become a percentage
 * clamped to 0..100. That percentage is posted to the UI thread only when it changed and at least
 * 200 ms have passed since the last post. Success and error are forwarded to their own runnables,
 * together with the row, dialog, file list and position captured at construction. The one-element
 * lastPercent and lastTime arrays are held by reference, so their creator shares the throttle
 * state with this listener.
 */
package unnamed;

import android.os.SystemClock;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.daldato.cloneapp.MainActivity;

import java.util.ArrayList;

public final class DownloadProgressListener implements DownloadCallback {
    public final String path;
    public final ArrayList files;
    public final MainActivity activity;
    public final StyledDialog session;
    public final View rowView;
    public final ChaosPlugInfo callback;
    public final int position;
    public final int count;
    /**
     * Both arrays are used only at index 0, as mutable boxes written from onProgress.
     */
    public final int[] lastPercent;
    public final long[] lastTime;
    public final TextView percentText;
    public final ProgressBar progressBar;
    public final TextView sizeText;
    public final long fileSize;

    public DownloadProgressListener(final MainActivity mainActivity, final ArrayList files, final int position, final int count, final ChaosPlugInfo callback, final StyledDialog session, final View rowView, final String path, final long fileSize, final int[] lastPercent, final long[] lastTime, final TextView percentText, final ProgressBar progressBar, final TextView sizeText) {
        this.activity = mainActivity;
        this.files = files;
        this.position = position;
        this.count = count;
        this.callback = callback;
        this.session = session;
        this.rowView = rowView;
        this.path = path;
        this.fileSize = fileSize;
        this.lastPercent = lastPercent;
        this.lastTime = lastTime;
        this.percentText = percentText;
        this.progressBar = progressBar;
        this.sizeText = sizeText;
    }

    @Override
    public final void onProgress(final long current, final long total) {
        // An unknown or zero total skips the update and avoids dividing by zero.
        if (total <= 0L) {
            return;
        }
        // Example: current 512 and total 2048 give 25. A current past the total would give more
        // than 100 and is clamped to 100.
        final int max = Math.max(0, Math.min(100, (int)(current * 100L / total)));
        final long elapsedRealtime = SystemClock.elapsedRealtime();
        // If the percentage equals the last one posted, nothing is posted, so repeated progress
        // calls cost no UI work.
        if (max != this.lastPercent[0]) {
            // throttle UI updates to at most one every 200 ms
            if (elapsedRealtime - this.lastTime[0] < 200L) {
                // A changed percentage inside the window is dropped, not queued, and lastPercent
                // keeps its old value. Example: a post at 1000 ms, then 30% at 1150 ms is skipped,
                // and 31% at 1210 ms is posted.
                return;
            }
            this.lastPercent[0] = max;
            this.lastTime[0] = elapsedRealtime;
            this.activity.runOnUiThread(new ProgressUpdateRunnable(this, this.percentText, this.progressBar, this.sizeText, this.count, this.position, max));
        }
    }

    @Override
    public final void onSuccess(final String result) {
        this.activity.runOnUiThread(new DownloadSuccessRunnable(this, this.files, result, this.position, this.count, this.callback, this.session, this.rowView, this.path, this.fileSize));
    }

    @Override
    public final void onError(final String error) {
        this.activity.runOnUiThread(new ActionRunnable2(this, this.position, error, this.session));
    }
}
