/*
 * Delivers a pair of ints to one of three targets chosen by kind. Kind 0 shows the batch-create
 * result as a toast from the activity held by an ActivityHolder. Kind 1, and any other value, pass
 * the pair to the j method of a listener field on a zzchv or zzcjj target, but only when that
 * listener is non-null. The target's type must match the kind, otherwise the cast fails.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzchv;
import com.google.android.gms.internal.ads.zzcif;
import com.google.android.gms.internal.ads.zzcjj;
import com.daldato.cloneapp.MainActivity;
import com.daldato.cloneapp.R;

public final class ResultNotifier implements Runnable {
    public final byte kind;
    public final Object target;
    public final int firstValue;
    public final int secondValue;

    public ResultNotifier(Object target, int firstValue, int secondValue, byte kind) {
        this.kind = kind;
        this.target = target;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        int secondValue = this.secondValue;
        int firstValue = this.firstValue;
        Object target = this.target;
        switch (kind) {
            case 0:
                MainActivity main = ((unnamed.ActivityHolder) target).activity;
                // Skips the toast once the activity is finishing or destroyed, because its
                // resources and window may no longer be usable.
                if ((main.isFinishing() || main.isDestroyed())) {
                    break;
                }
                // firstValue and secondValue fill the string's two format arguments in that order.
                unnamed.ToastUtil.show(main.getString(R.string.batch_create_result, firstValue, secondValue));
                break;
            case 1:
                zzcif listener = ((zzchv) target).q;
                if (listener != null) {
                    listener.j(firstValue, secondValue);
                    break;
                }
                break;
            default:
                zzcif listener2 = ((zzcjj) target).g;
                if (listener2 != null) {
                    listener2.j(firstValue, secondValue);
                    break;
                }
                break;
        }
    }
}
