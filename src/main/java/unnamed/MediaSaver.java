package unnamed;

import android.content.Context;

import com.daldato.cloneapp.privacyspace.browser.utils.FileRestoreUtils;

import java.io.File;
import java.io.IOException;

/** Copies a finished file into the shared gallery (Movies or Pictures); false if that fails. */
public final class MediaSaver {
    public static boolean saveToGallery(Context context, boolean isVideo, File file, String mimeType) {
        if (file == null || !file.exists()) {
            return false;
        }
        try {
            // the gallery takes the type from the file name (mimeType: "image/gif", "video/mp4")
            FileRestoreUtils.restore(context, isVideo, file);
            return true;
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return false;
        }
    }
}
