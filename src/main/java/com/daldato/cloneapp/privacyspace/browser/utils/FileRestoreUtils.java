package com.daldato.cloneapp.privacyspace.browser.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Moves files between the phone's gallery and the private album: restore puts an album file back
 * into the gallery (Pictures or Movies), leaving the private copy for the caller to delete;
 * removeOriginals takes gallery files away once they were copied into the album.
 */
public class FileRestoreUtils {

    /** Each path is dropped from the media store and deleted; a file that can't go stays. */
    public static void removeOriginals(Context context, java.util.List<String> paths) {
        ContentResolver resolver = context.getContentResolver();
        for (String path : paths) {
            try {
                resolver.delete(MediaStore.Files.getContentUri("external"), MediaStore.MediaColumns.DATA + "=?", new String[]{path});
            } catch (Exception e) {
                e.printStackTrace();
            }
            new File(path).delete();
        }
    }

    public static void restore(Context context, boolean isVideo, File file) throws IOException {
        String dir = isVideo ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentResolver resolver = context.getContentResolver();
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, dir);
            Uri collection = isVideo ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            Uri uri = resolver.insert(collection, values);
            if (uri == null) {
                throw new IOException("no gallery entry for " + file.getName());
            }
            try (InputStream in = new FileInputStream(file); OutputStream out = resolver.openOutputStream(uri)) {
                copy(in, out);
            }
        } else {
            File target = new File(Environment.getExternalStoragePublicDirectory(dir), file.getName());
            FileUtils.ensureDir(target.getParentFile());
            try (InputStream in = new FileInputStream(file); OutputStream out = new FileOutputStream(target)) {
                copy(in, out);
            }
            MediaScannerConnection.scanFile(context, new String[]{target.getAbsolutePath()}, null, null);
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        if (out == null) throw new IOException("no output");
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
    }
}
