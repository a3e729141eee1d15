package unnamed;

import android.os.Handler;
import android.os.Looper;

/** A handler on a given looper; kind tells which component posts through it. */
public final class TaskHandler extends Handler {
    public final byte kind;

    public TaskHandler(Looper looper, byte kind) {
        super(looper);
        this.kind = kind;
    }
}
