package unnamed;

import com.google.android.gms.ads.internal.util.client.zzv;

/** Records the value a request got on its tracker. */
public final class SuccessReport implements Runnable {
    public final byte kind;
    public final RequestTracker tracker;
    public final String value;
    public final zzv info;
    public final boolean flag;

    public SuccessReport(byte kind, RequestTracker tracker, String value, zzv info, boolean flag) {
        this.kind = kind;
        this.tracker = tracker;
        this.value = value;
        this.info = info;
        this.flag = flag;
    }

    @Override
    public void run() {
        if (tracker != null) {
            tracker.recordSuccess(value);
        }
    }
}
