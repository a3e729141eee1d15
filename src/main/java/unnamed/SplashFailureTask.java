package unnamed;

import android.view.View;

import com.daldato.cloneapp.SplashActivity;

/**
 * After the splash's config call failed on a first start: 0 stops the loading animation, 1 shows
 * the no-network view with its retry button.
 */
public final class SplashFailureTask implements Runnable {
    public final StartupCallback callback;
    public final byte step;

    public SplashFailureTask(StartupCallback callback, byte step) {
        this.callback = callback;
        this.step = step;
    }

    @Override
    public final void run() {
        SplashActivity splash = (SplashActivity) callback.activity;
        splash.configRequestInFlight = false;
        if (step == 0) {
            splash.stopPulse();
            if (splash.shimmerAnimator != null) {
                splash.shimmerAnimator.cancel();
                splash.shimmerAnimator = null;
            }
        } else {
            splash.binding.loadingView.setVisibility(View.GONE);
            splash.binding.noNetworkLayout.setVisibility(View.VISIBLE);
        }
    }
}
