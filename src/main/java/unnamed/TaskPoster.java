package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Posts steps to the main thread. */
public final class TaskPoster {
    public final Handler handler;

    public TaskPoster() {
        this(new Handler(Looper.getMainLooper()));
    }

    public TaskPoster(Handler handler) {
        this.handler = handler;
    }

    public void post(Runnable step) {
        handler.post(step);
    }
}
