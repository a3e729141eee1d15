package unnamed;

import android.database.Cursor;
import android.net.Uri;

/** Finds the stored thumbnail of a media item. */
public interface ThumbnailQuery {
    Cursor queryThumbnail(Uri uri);
}
