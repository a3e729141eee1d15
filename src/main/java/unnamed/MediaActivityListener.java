package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.OnScaleChangedListener;

import com.daldato.cloneapp.privacyspace.photo.SelectSystemMediaActivity;

public final class MediaActivityListener implements OnPhotoTapListener, OnScaleChangedListener {

public final SelectSystemMediaActivity activity;
public MediaActivityListener(SelectSystemMediaActivity activity) {
this.activity = activity;
}
@Override
public void onScaleChange(float scaleFactor, float focusX, float focusY) {
final SelectSystemMediaActivity a = activity;
final int DEFAULT_FLAG = SelectSystemMediaActivity.DEFAULT_FLAG;

if (!a.isPreviewMode) {
a.isPreviewMode = true;
a.binding.topBar.setVisibility(View.GONE);
ViewFinder.hideView(a.binding.bottomBar, a);
}
}

@Override
public void onPhotoTap(ImageView view, float x, float y) {
final SelectSystemMediaActivity a = activity;
final int DEFAULT_FLAG = SelectSystemMediaActivity.DEFAULT_FLAG;

if (!a.isPreviewMode) {
a.isPreviewMode = true;
a.binding.topBar.setVisibility(View.GONE);
ViewFinder.hideView(a.binding.bottomBar, a);
} else {
a.isPreviewMode = false;
a.binding.topBar.setVisibility(View.VISIBLE);
ViewFinder.showView(a.binding.bottomBar, a);
}
}
}
