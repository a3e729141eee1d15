package unnamed;

import android.view.View;

import com.daldato.cloneapp.hide.SplashHide;

/**
 * After the hidden splash's config call failed on a first start: 0 lets a retry send the request
 * again, 1 shows the no-network view with its retry button.
 */
public final class SplashHideFailureTask implements Runnable {
    public final StartupCallback callback;
    public final byte step;

    public SplashHideFailureTask(StartupCallback callback, byte step) {
        this.callback = callback;
        this.step = step;
    }

    @Override
    public void run() {
        SplashHide splash = (SplashHide) callback.activity;
        splash.isRequesting = false;
        if (step == 1) {
            splash.binding.loadingView.setVisibility(View.GONE);
            splash.binding.noNetworkLayout.setVisibility(View.VISIBLE);
        }
    }
}
