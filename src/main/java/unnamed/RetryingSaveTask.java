package unnamed;

import android.os.Handler;

import com.welrovex.chaos.os.CRuntime;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class RetryingSaveTask implements Runnable {
    public final AtomicBoolean finished;
    public final VideoDownloadManager store;
    public final FileEntry entry;
    public final AtomicReference entriesRef;
    public final DownloadItem stats;
    public final File tempFile;
    public final AtomicInteger activeCount;
    public final File targetFile;

    public RetryingSaveTask(VideoDownloadManager store, AtomicBoolean finished, FileEntry entry, DownloadItem stats, File tempFile, AtomicReference entriesRef, File targetFile, AtomicInteger activeCount) {
        this.store = store;
        this.finished = finished;
        this.entry = entry;
        this.stats = stats;
        this.tempFile = tempFile;
        this.entriesRef = entriesRef;
        this.targetFile = targetFile;
        this.activeCount = activeCount;
    }

    @Override
    public final void run() {
        final FileEntry item = this.entry;
        final DownloadItem stats = this.stats;
        final File tempFile = this.tempFile;
        final AtomicReference entriesRef = this.entriesRef;
        final File targetFile = this.targetFile;
        final VideoDownloadManager store = this.store;

        int retries = 0;
        final int maxRetries = 3;

        while (retries < maxRetries) {
            if (finished.get()) {
                return;
            }
            Handler mainHandler = CRuntime.mainHandler;
            if (AppUtils2.isDownloadOnlyWifi() && !store.wifiConnected) {
                finished.set(true);
                return;
            }

            try {
                VideoDownloadManager.downloadRange(stats, tempFile, item);

                List entries = (List) entriesRef.get();
                for (int i = 0; i < entries.size(); i++) {
                    if (entries.get(i) == item) {
                        entries.set(i, item);
                        break;
                    }
                }

                VideoDownloadManager.writeProgressFile(targetFile, entries);

                long total = 0L;
                Iterator it = entries.iterator();
                while (it.hasNext()) {
                    long bytes = ((FileEntry) it.next()).downloaded;
                    total += bytes;
                }
                stats.setDownloadedBytes(total);

                store.notifyProgress(stats);
                break;
            } catch (Exception e) {
                retries++;
                if (retries == maxRetries) {
                    finished.set(true);
                    stats.status = -1;
                    store.notifyError(stats);
                    return;
                } else {
                    try {
                        Thread.sleep(1000L * retries);
                    } catch (InterruptedException ie) {
                        Thread.currentThread().interrupt();
                        finished.set(true);
                        return;
                    }
                }
            }
        }

        activeCount.decrementAndGet();
    }
}
