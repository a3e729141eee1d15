package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Three uses under one name. The shared instance runs background work of the browser pages.
 * Made with a BackgroundWorker and a saved music volume, it is told when the interstitial before
 * an album change ended: the volume comes back and the album's waiting worker goes on. Made with a
 * code and a path (value), it is the result of a video import (1 done with the file, 2 and 3 failed).
 */
public final class DelayedExecutor implements Executor, CompletionCallback {
    private static DelayedExecutor instance;
    private ExecutorService pool;
    public BackgroundWorker worker;
    public int volume = -1;
    public int code;
    public String value;

    public DelayedExecutor(BackgroundWorker worker, int volume) {
        this.worker = worker;
        this.volume = volume;
    }

    public DelayedExecutor(int code, String path) {
        this.code = code;
        this.value = path;
    }

    private DelayedExecutor() {
        pool = Executors.newCachedThreadPool();
    }

    public static synchronized DelayedExecutor getInstance() {
        if (instance == null) instance = new DelayedExecutor();
        return instance;
    }

    @Override
    public void execute(Runnable task) {
        pool.execute(task);
    }

    @Override
    public void onCompleted() {
        onCancelled();
    }

    @Override
    public void onCancelled() {
        PrivacyAlbumFragment f = worker.fragment;
        if (f.audioManager != null && volume != -1) {
            f.audioManager.setStreamVolume(3, volume, 0);
        }
        if (f.loadingCondition != null) {
            f.loadingCondition.open();
        }
    }
}
