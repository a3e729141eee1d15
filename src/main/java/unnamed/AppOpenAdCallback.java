package unnamed;

/**
 * What the app-open ad shown on return to the foreground reports back: once it is closed (or failed,
 * which counts as closed) the manager may load again, and the interval to the next one starts now.
 */
public final class AppOpenAdCallback implements AdCallback {
    public final AppOpenAdManager manager;

    public AppOpenAdCallback(AppOpenAdManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdClosed() {
        manager.lastAdTime = System.currentTimeMillis();
        manager.isLoading = false;
    }
}
