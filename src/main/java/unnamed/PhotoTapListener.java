package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.daldato.cloneapp.databinding.ActivityDownloadVideoBinding;
import com.daldato.cloneapp.privacyspace.browser.DownloadVideoActivity;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.OnScaleChangedListener;

/**
 * The picture preview of the browser screen: a tap shows or hides the top and bottom bars,
 * zooming hides them.
 */
public final class PhotoTapListener implements OnPhotoTapListener, OnScaleChangedListener {
    public final DownloadVideoActivity activity;

    public PhotoTapListener(DownloadVideoActivity activity) {
        this.activity = activity;
    }

    private void setBarsVisible(boolean visible) {
        ActivityDownloadVideoBinding binding = activity.binding;
        int v = visible ? View.VISIBLE : View.GONE;
        binding.previewTopBar.setVisibility(v);
        binding.previewBottomBar.setVisibility(v);
    }

    @Override
    public void onPhotoTap(ImageView view, float x, float y) {
        setBarsVisible(activity.binding.previewTopBar.getVisibility() != View.VISIBLE);
    }

    @Override
    public void onScaleChange(float scaleFactor, float focusX, float focusY) {
        setBarsVisible(false);
    }
}
