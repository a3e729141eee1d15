package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;

import com.daldato.cloneapp.privacyspace.browser.DownloadVideoActivity;

import java.io.File;

/**
 * Where a mini game lives once downloaded (<app data>/game/<id>, started from its index.html),
 * whether it is there, a theme attribute look-up, and the user centre's video-downloader entry.
 */
public final class ResultUtils {
    private ResultUtils() {
    }

    /** A size in bytes for people ("12.3 MB"). */
    public static String formatSize(long bytes) {
        return StringUtils.formatSize(bytes);
    }

    public static File gameDir(Context context, String id) {
        return new File(new File(context.getFilesDir().getParentFile(), "game"), id);
    }

    public static File getGameDir(Context context, String id) {
        return gameDir(context, id);
    }

    /** The version of the downloaded copy (its version.txt), 0 when there is none. */
    public static int getInstalledVersion(Context context, String id) {
        try {
            byte[] data = java.nio.file.Files.readAllBytes(new File(gameDir(context, id), "version.txt").toPath());
            return Integer.parseInt(new String(data, "UTF-8").trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static void writeText(File file, String text) throws java.io.IOException {
        java.nio.file.Files.write(file.toPath(), text.getBytes("UTF-8"));
    }

    public static String getGamePath(Context context, String id) {
        return gameDir(context, id).getAbsolutePath();
    }

    public static String getGameUrl(Context context, String id) {
        return getGamePath(context, id);
    }

    public static String resolveGameRoot(Context context, String id) {
        return getGamePath(context, id);
    }

    /** The number of files the game folder holds (0 when it has not been downloaded). */
    public static int queryCount(Context context, String id) {
        String[] files = gameDir(context, id).list();
        return files == null ? 0 : files.length;
    }

    public static boolean isInstalled(DownloadInfo game, Context context) {
        return new File(gameDir(context, String.valueOf(game.id)), "index.html").exists();
    }

    public static boolean isSupported(DownloadInfo game, Context context) {
        return isInstalled(game, context);
    }

    public static TypedValue resolveAttribute(Context context, int attr) {
        TypedValue value = new TypedValue();
        return context.getTheme().resolveAttribute(attr, value, true) ? value : null;
    }

    /** Opens the video downloader. */
    public static void show(Activity activity) {
        activity.startActivity(new Intent(activity, DownloadVideoActivity.class));
    }

    /** A job's final state as a continuation's result: a Throwable becomes a failure, anything else the value. */
    public static Object recoverResult(Object state) {
        if (state instanceof Throwable) {
            return kotlin.ResultKt.createFailure((Throwable) state);
        }
        return state;
    }

    /** The names of the surface targets set in targets (1 PREVIEW, 2 VIDEO_CAPTURE, 4 IMAGE_CAPTURE), joined by '|'. */
    public static String describeTargets(int targets) {
        StringBuilder names = new StringBuilder();
        String[] labels = {"PREVIEW", "VIDEO_CAPTURE", "IMAGE_CAPTURE"};
        for (int bit = 0; bit < labels.length; bit++) {
            if ((targets & (1 << bit)) != 0) {
                if (names.length() > 0) {
                    names.append('|');
                }
                names.append(labels[bit]);
            }
        }
        return names.toString();
    }

    /** Posts to the game install listener (on handler) that installing id failed with message. */
    public static void postError(android.os.Handler handler, Object listener, String id, String message) {
        handler.post(new InstallDoneTask(listener, id, message, (byte) 1));
    }

    /** Downloads url into dest, telling progress as bytes arrive; expectedSize is used when the server gives no length. */
    public static void download(String url, File dest, long expectedSize, DownloadProgress progress) throws java.io.IOException {
        java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        try {
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            int code = connection.getResponseCode();
            if (code != 200) {
                throw new java.io.IOException("HTTP " + code);
            }
            long total = connection.getContentLengthLong();
            if (total <= 0) {
                total = expectedSize;
            }
            long done = 0L;
            try (java.io.InputStream in = connection.getInputStream(); java.io.OutputStream out = new java.io.FileOutputStream(dest)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    if (progress != null) {
                        progress.onProgress(done, total);
                    }
                }
            }
        } finally {
            connection.disconnect();
        }
    }

    /** The file's MD5 in lower-case hex; a file that can't be read throws. */
    public static String fileMd5(File file) throws java.io.IOException {
        String hash = DoubleBits.computeFileHash(file);
        if (hash == null) {
            throw new java.io.IOException("can't read " + file);
        }
        return hash;
    }

    /** Deletes file, or a directory with everything in it. */
    public static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }

    /** The sum of the uncompressed sizes of a zip's entries (entries of unknown size count 0). */
    public static long zipUncompressedSize(File zip) throws java.io.IOException {
        long total = 0L;
        try (java.util.zip.ZipFile zipFile = new java.util.zip.ZipFile(zip)) {
            java.util.Enumeration entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                long size = ((java.util.zip.ZipEntry) entries.nextElement()).getSize();
                if (size > 0) {
                    total += size;
                }
            }
        }
        return total;
    }
}
