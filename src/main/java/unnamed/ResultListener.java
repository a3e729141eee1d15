package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.util.Pair;
import android.widget.Toast;

import com.daldato.cloneapp.SubVipActivity;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One Runnable for several posted steps; kind picks the step and what first and second hold.
 * 0: a future finished, its outcome goes to the FutureListener in second. 1: the app-open ad did
 * not load in time, the waiting holder is released. 8, 11: a message (second, may be null) is
 * shown on the activity / web bridge in first. 19: the VIP screen's yearly subscription price
 * (a Pair of text and micros in second) reached its card. 21: the share intent in second is
 * offered in a chooser from the web bridge in first. Other kinds are the posting screens' updates.
 */
public final class ResultListener implements Runnable {
    public final byte kind;
    public final Object first;
    public final Object second;
    public final boolean flag;

    public ResultListener(Object first, Object second, boolean flag, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.flag = flag;
    }

    public ResultListener(Object first, Object second, byte kind) {
        this(first, second, false, kind);
    }

    /** Releases holder when the ad load takes longer than timeoutSeconds; timedOut tells a late load. */
    public ResultListener(AtomicBoolean timedOut, long timeoutSeconds, MultiTypeHolder holder) {
        this(timedOut, holder, false, (byte) 1);
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                FutureListener listener = (FutureListener) second;
                try {
                    listener.zzb(((Future) first).get());
                } catch (ExecutionException e) {
                    listener.zza(e.getCause());
                } catch (Throwable t) {
                    listener.zza(t);
                }
                return;
            }
            case 1:
                ((AtomicBoolean) first).set(true);
                ((MultiTypeHolder) second).onAdClosed();
                return;
            case 8:
                if (second != null) {
                    Toast.makeText((Activity) first, (String) second, Toast.LENGTH_SHORT).show();
                }
                return;
            case 11:
                Toast.makeText(((JsBridge2) first).activity, (String) second, Toast.LENGTH_SHORT).show();
                return;
            case 12: {
                OpcodeRunnable lookup = (OpcodeRunnable) first;
                ((com.daldato.cloneapp.linkopener.LinkOpenerActivity) lookup.firstArg).showAppChooser((String) lookup.secondArg, (java.util.ArrayList<LinkAppInfo>) second);
                return;
            }
            case 19: {
                // the yearly subscription's price (the pair's text) on its card, then the badge,
                // per-month prices and pay button, as TaskRunnable 19 does for the 3-month card
                SubVipActivity activity = ((VipBillingListener) ((MultiRoleHolder2) first).target).activity;
                activity.binding.badgeText.setText((CharSequence) ((Pair) second).first);
                activity.updateBadge();
                activity.updatePerMonthPrices();
                activity.refreshPayButton();
                return;
            }
            case 21: {
                Activity activity = ((JsBridge) first).activity;
                activity.startActivity(Intent.createChooser((Intent) second, null));
                return;
            }
            default:
        }
    }
}
