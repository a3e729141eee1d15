package unnamed;

/**
 * One Runnable for several waits. 0: the ads init promise finished, so the init is marked started.
 * 1: the init timed out; if it has not finished, MobileAds is reported as timed out and the
 * promise completed with false. 2: the text loader finished; the watcher's text is refreshed.
 */
public final class InitCallback implements Runnable {
    public final Object owner;
    public final byte kind;

    public InitCallback(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                MobileAdsInitializer initializer = (MobileAdsInitializer) owner;
                synchronized (initializer) {
                    initializer.started = true;
                }
                return;
            }
            case 1: {
                MobileAdsInitializer initializer = (MobileAdsInitializer) owner;
                synchronized (initializer) {
                    if (initializer.started) {
                        return;
                    }
                    initializer.addStatus(0, "com.google.android.gms.ads.MobileAds", "Timeout.", false);
                    initializer.initFailed = true;
                }
                initializer.initPromise.complete(Boolean.FALSE);
                return;
            }
            default: {
                EnabledTextWatcher watcher = (EnabledTextWatcher) owner;
                watcher.initCallback = null;
                EnabledTextWatcher.refresh(watcher.editText, InitRegistry.get().loadState());
            }
        }
    }
}
