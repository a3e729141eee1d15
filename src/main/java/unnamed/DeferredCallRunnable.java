/*
 * Runnable that forwards a stored timestamp and flag to an onTimeoutFired method when it runs.
 * Kind 0 reaches that method through the c field of a zzcjj target, and any other kind calls it
 * directly on an AdWebView target.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzcjj;

public final class DeferredCallRunnable implements Runnable {
    public final byte kind;
    public final Object target;
    public final boolean flag;
    public final long timestamp;

    public DeferredCallRunnable(Object target, boolean flag, long timestamp, byte kind) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        Object target = this.target;
        long timestamp = this.timestamp;
        boolean flag = this.flag;
        // The target must match the kind, or the cast throws ClassCastException when run.
        switch (kind) {
            case 0:
                ((zzcjj) target).c.onTimeoutFired(timestamp, flag);
                return;
            default:
                ((AdWebView) target).onTimeoutFired(timestamp, flag);
                return;
        }
    }
}
