package unnamed;

import android.app.Application;
import android.widget.Toast;

import com.daldato.cloneapp.SubVipActivity;
import com.welrovex.chaosapp.activity.WebViewActivity;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * One Runnable for several deferred steps; kind picks the step, owner/primary/secondary/third hold
 * what it needs. 3: the exit-ad wait timed out, its lifecycle callbacks are removed once.
 * 4, 12: the user info answer (primary: the "err" text, secondary: the answer) reached a web page
 * screen: applied to the app's config, or its message shown. 5, 13: a web page asked to open an
 * address (primary) with a title (secondary) in WebViewActivity. 10: the VIP screen's monthly
 * subscription price (secondary) reached its card. Other kinds are the posting screens' own steps.
 */
public final class DeferredTask implements Runnable {
    public final byte kind;
    public final Object owner;
    public final Object primary;
    public final Object secondary;
    public final Object third;
    public final boolean flag;

    public DeferredTask(Object owner, Object primary, Object secondary, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.primary = primary;
        this.secondary = secondary;
        this.third = null;
        this.flag = false;
    }

    public DeferredTask(byte kind, Object primary, Object secondary, Object third, boolean flag) {
        this.kind = kind;
        this.owner = null;
        this.primary = primary;
        this.secondary = secondary;
        this.third = third;
        this.flag = flag;
    }

    public DeferredTask(Object owner, byte kind) {
        this(owner, null, null, kind);
    }

    @Override
    public final void run() {
        switch (kind) {
            case 3: {
                if (((AtomicBoolean) primary).compareAndSet(false, true)) {
                    Application.ActivityLifecycleCallbacks callbacks = ((Application.ActivityLifecycleCallbacks[]) secondary)[0];
                    if (callbacks != null) {
                        ((Application) third).unregisterActivityLifecycleCallbacks(callbacks);
                    }
                }
                return;
            }
            case 4:
            case 12: {
                String err = (String) primary;
                JSONObject answer = (JSONObject) secondary;
                if (err == null || err.isEmpty()) {
                    AppConfig.INSTANCE.applyServerConfig(answer);
                } else {
                    Toast.makeText(((StartupCallback) owner).activity, answer.optString(err, err), Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case 5:
                WebViewActivity.start(((JsBridge2) owner).activity, (String) secondary, (String) primary);
                return;
            case 10: {
                // the monthly subscription's price (secondary) on its card, then the badge, per-month
                // prices and pay button, as TaskRunnable 19 does for the 3-month card
                SubVipActivity activity = ((VipBillingListener) ((MultiRoleHolder2) owner).target).activity;
                activity.binding.noteText.setText((String) secondary);
                activity.updateBadge();
                activity.updatePerMonthPrices();
                activity.refreshPayButton();
                return;
            }
            case 13:
                WebViewActivity.start(((JsBridge) owner).activity, (String) secondary, (String) primary);
                return;
            default:
        }
    }
}
