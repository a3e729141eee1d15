package unnamed;

import android.app.Activity;

/** Run when a screen comes back (kind 1): its resources take the app's language again. */
public final class ActivityAction implements Runnable {
    public final Activity activity;
    public final byte kind;

    public ActivityAction(Activity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        LanguageUtils.applyLocale(activity, LanguageUtils.getSavedLocale(activity));
    }
}
