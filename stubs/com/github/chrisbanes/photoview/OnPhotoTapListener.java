// Stand-in for PhotoView's OnPhotoTapListener (com.github.chrisbanes:PhotoView is not served).
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {
    // x and y are the tap position as fractions of the view's size
    void onPhotoTap(ImageView view, float x, float y);
}
