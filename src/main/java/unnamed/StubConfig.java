package unnamed;

import android.os.Handler;
import android.os.Looper;

/** A handler of the engine's stubs, told apart by kind; on the main looper unless one is given. */
public class StubConfig extends Handler {
    public final byte kind;

    public StubConfig(byte kind) {
        this(Looper.getMainLooper(), kind);
    }

    public StubConfig(Looper looper, byte kind) {
        super(looper);
        this.kind = kind;
    }
}
