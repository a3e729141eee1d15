package unnamed;

import com.google.android.gms.ads.internal.util.client.zzv;

/** Records a failed request on its tracker. */
public final class FailureReport implements Runnable {
    public final Object source;
    public final Throwable error;
    public final RequestTracker tracker;
    public final String requestId;
    public final zzv info;
    public final byte kind;
    public final boolean flag;

    public FailureReport(Object source, Throwable error, RequestTracker tracker, String requestId, zzv info, byte kind, boolean flag) {
        this.source = source;
        this.error = error;
        this.tracker = tracker;
        this.requestId = requestId;
        this.info = info;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public void run() {
        if (tracker != null) {
            tracker.recordFailure(requestId, error);
        }
    }
}
