package unnamed;

import android.view.View;

import com.daldato.cloneapp.privacyspace.browser.DownloadVideoActivity;

/**
 * Kind 0: run once, after the browser album's photo preview is first laid out: the screen draws
 * under the status bar, so the preview's top bar is moved down by its height.
 */
public final class VideoPreviewTask implements Runnable {
    public final DownloadVideoActivity activity;
    public final byte kind;

    public VideoPreviewTask(DownloadVideoActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (activity.isFinishing()) {
            return;
        }
        View topBar = activity.binding.previewTopBar;
        topBar.setPadding(topBar.getPaddingLeft(), topBar.getPaddingTop() + ScreenUtil.getStatusBarHeight(activity),
                topBar.getPaddingRight(), topBar.getPaddingBottom());
    }
}
