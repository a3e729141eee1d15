package unnamed;

import android.content.Context;
import android.os.Handler;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Background job chosen by kind. 1: downloads a game's package (info.downloadUrl) into the app's
 * "game_download" folder, through a ".tmp" file renamed when complete; progress, completion and
 * failure are posted on the handler to the listener when it is a MainTask.Listener. With resume
 * set, an existing partial file is continued with a Range request.
 */
public final class MainTask implements Runnable {
    public interface Listener {
        void onProgress(int id, int percent);

        void onComplete(int id, File file);

        void onFailed(int id, Exception error);
    }

    public final byte kind;
    public final DownloadInfo info;
    public final Context context;
    public final Handler handler;
    public final Object listener;
    public final boolean resume;

    public MainTask(byte kind, DownloadInfo info, Context context, Handler handler, Object listener, boolean resume) {
        this.kind = kind;
        this.info = info;
        this.context = context;
        this.handler = handler;
        this.listener = listener;
        this.resume = resume;
    }

    public static File targetFile(Context context, DownloadInfo info) {
        File dir = new File(context.getFilesDir(), "game_download");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, info.id + ".apk");
    }

    @Override
    public void run() {
        final int id = info.id;
        final File target = targetFile(context, info);
        File tmp = new File(target.getParentFile(), target.getName() + ".tmp");
        HttpURLConnection connection = null;
        try {
            long existing = resume && tmp.exists() ? tmp.length() : 0L;
            connection = (HttpURLConnection) new URL(info.downloadUrl).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            if (existing > 0) {
                connection.setRequestProperty("Range", "bytes=" + existing + "-");
            }
            int code = connection.getResponseCode();
            if (code != 200 && code != 206) {
                throw new java.io.IOException("HTTP " + code);
            }
            boolean append = code == 206;
            long total = connection.getContentLengthLong();
            if (total > 0 && append) {
                total += existing;
            }
            long done = append ? existing : 0L;
            int lastPercent = -1;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(tmp, append)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    if (total > 0) {
                        final int percent = (int) (done * 100 / total);
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            post(() -> ((Listener) listener).onProgress(id, percent));
                        }
                    }
                }
            }
            if (target.exists()) {
                target.delete();
            }
            if (!tmp.renameTo(target)) {
                throw new java.io.IOException("rename failed: " + tmp);
            }
            post(() -> ((Listener) listener).onComplete(id, target));
        } catch (Exception e) {
            post(() -> ((Listener) listener).onFailed(id, e));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void post(Runnable step) {
        if (listener instanceof Listener && handler != null) {
            handler.post(step);
        }
    }
}
