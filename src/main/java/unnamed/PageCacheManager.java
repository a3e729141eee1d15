package unnamed;

import android.graphics.Bitmap;

import java.util.HashMap;

/** Told by ThumbnailCache when a detected video's size, duration or frame is known. */
public interface PageCacheManager {
    void updateItem(String key, String title, Long size, Float duration, Bitmap frame, HashMap extra);
}
