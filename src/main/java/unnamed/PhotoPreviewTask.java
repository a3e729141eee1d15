package unnamed;

import android.view.View;

import com.daldato.cloneapp.privacyspace.photo.PhotoMainActivity;

/**
 * Kind 0: run once, after the private album's photo preview is first laid out: the screen draws
 * under the status bar, so the preview's top bar is moved down by its height.
 */
public final class PhotoPreviewTask implements Runnable {
    public final PhotoMainActivity activity;
    public final byte kind;

    public PhotoPreviewTask(PhotoMainActivity activity, byte kind) {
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
