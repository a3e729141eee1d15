package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/** The measurement service's worker thread: jobs are posted to it, and some may only run on it. */
public class WorkerScheduler {
    public final HandlerThread thread;
    public final Handler handler;

    public WorkerScheduler(String name) {
        this.thread = new HandlerThread(name);
        this.thread.start();
        this.handler = new Handler(thread.getLooper());
    }

    public void post(Runnable job) {
        handler.post(job);
    }

    public void checkOnWorkerThread() {
        if (Looper.myLooper() != thread.getLooper()) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }
}
