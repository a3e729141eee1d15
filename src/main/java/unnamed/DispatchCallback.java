package unnamed;

/** The hidden splash's app-open ad (kind 13): once it is gone (or never came) the splash goes on. */
public final class DispatchCallback implements AdCallback {
    public final SplashTask task;
    public final byte kind;

    public DispatchCallback(SplashTask task, byte kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdClosed() {
        if (task.splash.splashGate != null) {
            task.splash.splashGate.open();
        }
    }
}
