package unnamed;

import android.os.Handler;
import java.util.concurrent.Executor;

/** Runs each task by posting it to a handler. */
public final class PostingExecutor implements Executor {
    public final Handler handler;
    public final byte kind;

    public PostingExecutor(Handler handler, byte kind) {
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}
