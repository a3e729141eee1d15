package unnamed;

import android.text.TextUtils;

import com.daldato.cloneapp.privacyspace.browser.detect.CM3u8Parser;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A worker thread of one download. Kind 0 fetches an HLS playlist segment by segment, kind 1 a
 * plain file in byte ranges; each ends at once when the download is of the other type. The
 * segment executor is registered under the task id so a pause can shut it down.
 */
public final class ConfigurableWorkerThread extends Thread {
    public final VideoDownloadManager manager;
    public final DownloadItem item;
    public final byte kind;

    public ConfigurableWorkerThread(VideoDownloadManager manager, DownloadItem item, byte kind) {
        this.manager = manager;
        this.item = item;
        this.kind = kind;
    }

    static boolean isHls(DownloadItem item) {
        return CM3u8Parser.isM3u8Mime(item.mimeType) || CM3u8Parser.isM3u8Url(stripQuery(item.url));
    }

    private static String stripQuery(String url) {
        if (TextUtils.isEmpty(url)) return url;
        int q = url.indexOf('?');
        return q == -1 ? url : url.substring(0, q);
    }

    @Override
    public void run() {
        try {
            if (kind == 0) {
                if (!isHls(item)) return;
                ExecutorService executor = Executors.newFixedThreadPool(3);
                synchronized (manager.executors) {
                    manager.executors.put(item.id, executor);
                }
                try {
                    new SharedState(manager, executor, (byte) 0).processDownloadTask(item);
                } finally {
                    executor.shutdown();
                }
            } else if (!isHls(item)) {
                manager.download(item);
            }
        } catch (Exception e) {
            if (item.status == 1) {
                manager.notifyError(item);
            }
        }
    }
}
