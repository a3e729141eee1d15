package unnamed;

import com.google.android.gms.ads.internal.zzt;

/**
 * A step posted to the ads UI handler, chosen by kind. 24: an AdRequestTask is done and leaves the
 * list of running ad tasks it joined when it was made.
 */
public final class ExecutorTask implements Runnable {
    public final Object target;
    public final byte kind;

    public ExecutorTask(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 24:
                zzt.zzB().a.remove(target);
                return;
            default:
                throw new UnsupportedOperationException("ExecutorTask kind " + kind);
        }
    }
}
