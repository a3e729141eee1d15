package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.daldato.cloneapp.filetransfer.FileTransferSenderActivity;
import com.daldato.cloneapp.privacyspace.photo.PhotoMainActivity;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.OnScaleChangedListener;

/**
 * The picture preview of the photo screen: a tap shows or hides the top and bottom bars,
 * zooming hides them.
 */
public final class PhotoGestureListener implements OnPhotoTapListener, OnScaleChangedListener {
    public final PhotoMainActivity activity;
    /** The file-transfer sender's photo preview; it has no bars to toggle, its back button closes it. */
    public final FileTransferSenderActivity sender;

    public PhotoGestureListener(PhotoMainActivity activity) {
        this.activity = activity;
        this.sender = null;
    }

    public PhotoGestureListener(FileTransferSenderActivity sender) {
        this.activity = null;
        this.sender = sender;
    }

    private void setBarsVisible(boolean visible) {
        if (activity == null) {
            return;
        }
        ActivityPhotoMainBinding binding = activity.binding;
        int v = visible ? View.VISIBLE : View.GONE;
        binding.llViewDetailTop.setVisibility(v);
        binding.llViewDetailBottom.setVisibility(v);
    }

    @Override
    public void onPhotoTap(ImageView view, float x, float y) {
        if (activity == null) {
            return;
        }
        setBarsVisible(activity.binding.llViewDetailTop.getVisibility() != View.VISIBLE);
    }

    @Override
    public void onScaleChange(float scaleFactor, float focusX, float focusY) {
        setBarsVisible(false);
    }
}
