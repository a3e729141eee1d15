package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.window.SplashScreenView;

/** Removes the system splash view once its exit animation has run. */
public final class SplashRemovalListener extends AnimatorListenerAdapter {
    public final SplashScreenView view;
    public final byte kind;

    public SplashRemovalListener(SplashScreenView view, byte kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.remove();
    }
}
