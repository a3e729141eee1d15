/*
 * Wires the GIF screen's PhotoView gestures: a tap hands off to the activity's showDetailPreview,
 * and scale changes are accepted with no action.
 */
package unnamed;

import android.widget.ImageView;

import com.daldato.cloneapp.videotools.GifMakeActivity;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.OnScaleChangedListener;

/**
 * The GIF preview: a tap closes it; zooming needs nothing more.
 */
public final class PhotoViewListener implements OnPhotoTapListener, OnScaleChangedListener {
    public final GifMakeActivity activity;

    public PhotoViewListener(GifMakeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPhotoTap(ImageView view, float x, float y) {
        activity.showDetailPreview();
    }

    /**
     * Empty on purpose so that zooming leaves the rest of the screen unchanged.
     */
    @Override
    public void onScaleChange(float scaleFactor, float focusX, float focusY) {
    }
}
