package unnamed;

import android.os.SystemClock;
import android.util.Log;

// One timed step of signal collection: started, maybe failed, then ended and logged with its duration.
public final class LogSpan {
    public final int code;
    public final boolean enabled;
    public long startTime;
    public Throwable failure;

    public LogSpan(int code, boolean enabled) {
        this.code = code;
        this.enabled = enabled;
    }

    public void start() {
        this.startTime = SystemClock.elapsedRealtime();
    }

    public void fail(Throwable th) {
        this.failure = th;
    }

    public void end() {
        if (!this.enabled) {
            return;
        }
        long duration = this.startTime == 0 ? 0 : SystemClock.elapsedRealtime() - this.startTime;
        if (this.failure != null) {
            Log.w("SignalLogger", "span " + this.code + " failed after " + duration + " ms", this.failure);
        } else {
            Log.d("SignalLogger", "span " + this.code + " took " + duration + " ms");
        }
    }
}
