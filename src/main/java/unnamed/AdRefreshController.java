package unnamed;

import android.view.View;

/** Refreshes a banner ad now when it is on screen, or schedules it for later. */
public abstract class AdRefreshController {
    public final View adView;
    public final RefreshScheduler refreshScheduler;
    public final RefreshSettings refreshSettings;

    public AdRefreshController(View adView, RefreshScheduler refreshScheduler, RefreshSettings refreshSettings) {
        this.adView = adView;
        this.refreshScheduler = refreshScheduler;
        this.refreshSettings = refreshSettings;
    }

    public abstract void refreshNow();
}
