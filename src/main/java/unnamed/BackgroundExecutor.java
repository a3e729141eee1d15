package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** The work task executor's thread executor: runs tasks on its handler's looper (the main one by default). */
public final class BackgroundExecutor implements Executor {
    public final Handler handler;

    public BackgroundExecutor() {
        this(new Handler(Looper.getMainLooper()));
    }

    public BackgroundExecutor(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}
