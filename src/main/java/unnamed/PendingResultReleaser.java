/*
 * Holds a pending result and, when the garbage collector finalizes this holder, passes it through
 * BasePendingResult.zaj and zal before the normal finalization.
 */
package unnamed;

import com.google.android.gms.common.api.internal.BasePendingResult;

public final class PendingResultReleaser {
    public final BasePendingResult pendingResult;

    public PendingResultReleaser(BasePendingResult pendingResult) {
        this.pendingResult = pendingResult;
    }

    @Override
    public final void finalize() throws Throwable {
        BasePendingResult.zal(BasePendingResult.zaj(pendingResult));
        super.finalize();
    }
}
