package unnamed;

import java.util.concurrent.Executor;

/**
 * The ads code's clock, with the executor its reports run on and the reporter they go through.
 * kind is kept as given.
 */
public final class ClockSource {
    public final byte kind;
    public final Executor executor = TaskExecutor.getInstance();
    public final ParamReporter reporter = new ParamReporter("");

    public ClockSource(byte kind) {
        this.kind = kind;
    }

    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public long elapsedRealtime() {
        return android.os.SystemClock.elapsedRealtime();
    }
}
