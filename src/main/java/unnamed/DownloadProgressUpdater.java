/*
 * Refreshes a download progress dialog from one snapshot of downloaded bytes, total bytes and
 * speed, as a Runnable. It reaches the dialog through the owner's controller, cast to
 * DownloadController, then finds the bar and labels by fixed child positions in the custom view. A
 * missing dialog, a short layout or any exception leaves the dialog unchanged.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class DownloadProgressUpdater implements Runnable {
    public final ProgressReporter owner;
    public final long downloadedBytes;
    public final long totalBytes;
    public final long speed;

    public DownloadProgressUpdater(ProgressReporter owner, long downloadedBytes, long totalBytes, long speed) {
        this.owner = owner;
        this.downloadedBytes = downloadedBytes;
        this.totalBytes = totalBytes;
        this.speed = speed;
    }

    @Override
    public final void run() {
        DialogHolder holder = ((DownloadController) owner.controller).dialogHolder;
        long downloaded = this.downloadedBytes;
        long total = this.totalBytes;
        long spd = this.speed;
        Dialog dialog = (AlertDialog) holder.dialog;
        if (dialog == null) {
            return;
        }
        try {
            ViewGroup contentView = (ViewGroup) dialog.findViewById(
                    android.R.id.custom
            );
            if (contentView == null || contentView.getChildCount() == 0) {
                return;
            }
            LinearLayout outerLayout = (LinearLayout) contentView.getChildAt(0);
            // Children 1 to 3 are read below, so fewer than four means the layout is not the
            // expected one.
            if (outerLayout.getChildCount() < 4) {
                return;
            }
            // Child 1 is the size label, child 2 the bar, and child 3 a row holding the percent
            // label then the speed label.
            ProgressBar progressBar = (ProgressBar) outerLayout.getChildAt(2);
            TextView downloadedText = (TextView) outerLayout.getChildAt(1);
            LinearLayout statsLayout = (LinearLayout) outerLayout.getChildAt(3);
            if (statsLayout.getChildCount() < 2) {
                return;
            }
            TextView progressText = (TextView) statsLayout.getChildAt(0);
            TextView speedText = (TextView) statsLayout.getChildAt(1);

            // ProgressBar takes ints, so both values are shifted right until the larger fits;
            // 3,000,000,000 needs one shift, giving 1,500,000,000.
            int shift = 0;
            while ((Math.max(total, downloaded) >> shift) > Integer.MAX_VALUE) {
                shift++;
            }
            // A max of at least 1 keeps the range valid when the total is zero or negative.
            progressBar.setMax((int) Math.max(total >> shift, 1L));
            progressBar.setProgress((int) (downloaded >> shift));
            // Uses unshifted values, so 50 of 200 bytes gives 25; a total of zero or less gives 0
            // instead of dividing by zero.
            long pct = total > 0L
                    ? 100L * downloaded / total
                    : 0L;
            progressText.setText(pct + "%");
            speedText.setText(SizeFormatter.format(spd).concat("/s"));
            downloadedText.setText(SizeFormatter.format(downloaded) + " / " + SizeFormatter.format(total));
        } catch (Exception e) {
        }
    }
}
