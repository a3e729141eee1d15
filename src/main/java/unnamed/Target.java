package unnamed;

import android.graphics.Bitmap;

/** Where decoded bitmaps come from and go back to (a bitmap pool). */
public interface Target {
    void put(Bitmap bitmap);
}
