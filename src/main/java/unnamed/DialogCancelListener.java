/*
 * Handles clicks for two dialogs of the video download activity, and the kind byte passed at
 * construction chooses which one.
 */
package unnamed;

import android.view.View;

import com.daldato.cloneapp.privacyspace.browser.DownloadVideoActivity;

public final class DialogCancelListener implements View.OnClickListener {
    public final byte kind;
    public final DownloadVideoActivity activity;

    public DialogCancelListener(DownloadVideoActivity downloadVideoActivity, byte b) {
        this.kind = b;
        this.activity = downloadVideoActivity;
    }

    @Override
    public final void onClick(View view) {
        byte b = this.kind;
        DownloadVideoActivity downloadVideoActivity = this.activity;
        // Kind 0 closes the detail dialog and then asks for the notification permission; the
        // activity's permission callback receives request code 1024 for this request. Any other
        // kind only closes the URL dialog.
        switch (b) {
            case 0:
                downloadVideoActivity.detailDialog.dismiss();
                downloadVideoActivity.requestPermissions(new String[]{"android.permission.POST_NOTIFICATIONS"}, 1024);
                return;
            default:
                downloadVideoActivity.openUrlDialog.dismiss();
                return;
        }
    }
}
