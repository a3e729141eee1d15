/*
 * Runnable whose action byte selects a step on the activity's target view. Action 0 prepares the
 * view and schedules action 1 on it 100 ms later, and any other value finishes the view.
 */
package unnamed;

import com.daldato.cloneapp.privacyspace.browser.DownloadVideoActivity;

public final class VideoDownloadTask implements Runnable {
    public final byte action;
    public final DownloadVideoActivity activity;

    public VideoDownloadTask(DownloadVideoActivity activity, byte action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch(this.action) {
        case 0:
            int instanceCount = DownloadVideoActivity.instanceCount;
            // Both branches cast activity.binding to BrowserBinding, so another binding type
            // throws ClassCastException.
            ViewHelper.prepareView(((BrowserBinding)this.activity.binding).targetView, this.activity);
            ((BrowserBinding)this.activity.binding).targetView.postDelayed(new VideoDownloadTask(this.activity, (byte) 1), 100L);
            break;
        default:
            instanceCount = DownloadVideoActivity.instanceCount;
            ViewHelper.finishView(((BrowserBinding)this.activity.binding).targetView, this.activity);
        }

    }
}
