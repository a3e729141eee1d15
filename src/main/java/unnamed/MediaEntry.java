/*
 * Plain mutable record of one media item: thumbnail, path, title, type code, size and date added.
 */
package unnamed;

import android.graphics.Bitmap;

public final class MediaEntry {
    public Bitmap thumbnail;
    public String path;
    public String title;
    public int type;
    public long size;
    public long dateAdded;
}
