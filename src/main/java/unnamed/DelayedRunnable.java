package unnamed;

import android.content.Intent;

import com.daldato.cloneapp.privacyspace.browser.DownloadVideoActivity;

/**
 * Delayed steps of the browser screen. Kind 0 (after creation) opens the tab and address the
 * screen was started with; kind 1 (after each resume) refreshes the new-video badge.
 */
public final class DelayedRunnable implements Runnable {
    public final DownloadVideoActivity activity;
    public final byte kind;

    public DelayedRunnable(DownloadVideoActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        DownloadVideoActivity a = this.activity;
        if (a.isFinishing()) {
            return;
        }
        if (kind == 0) {
            Intent intent = a.getIntent();
            int tab = intent.getIntExtra("tab", -1);
            if (tab != -1) {
                a.selectTab(tab);
            }
            a.loadUrl(intent.getStringExtra("url"));
        } else {
            a.updateNewVideoCount();
        }
    }
}
