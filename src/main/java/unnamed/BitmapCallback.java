package unnamed;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void onLoaded(Target target, Bitmap bitmap);
    void onStarted();
}
