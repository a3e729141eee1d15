/*
 * Runs when the system splash screen finishes. It slides the splash view up by its own height and
 * attaches a listener that removes the view afterwards. The variant byte only selects which
 * removal listener is used (0 or 1). Exceptions while building or starting the animation are
 * printed and swallowed, so splash exit never crashes the activity.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AnticipateInterpolator;
import android.window.SplashScreen;
import android.window.SplashScreenView;

import com.daldato.cloneapp.BaseActivity;
import com.daldato.cloneapp.SplashActivity;
import com.daldato.cloneapp.hide.SplashHide;

public final class SplashExitAnimator implements SplashScreen.OnExitAnimationListener {
    /**
     * 0 selects the SplashActivity removal path, and any other value selects the SplashHide path.
     */
    public final byte variant;

    @Override
    public void onSplashScreenExit(SplashScreenView splashView) {
        switch (this.variant) {
            case 0:
                int defaultFlag = SplashActivity.DEFAULT_FLAG;

                try {
                    // Translates from 0 to minus the view height, so a 2400 px splash ends at
                    // -2400, fully off the top.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(splashView, View.TRANSLATION_Y, 0.0F, (float) (-splashView.getHeight()));
                    animator.setInterpolator(new AnticipateInterpolator());
                    // With a zero duration the animation jumps to its end value, and the removal
                    // listener still gets its callbacks.
                    animator.setDuration(0L);
                    animator.addListener(new SplashRemovalListener(splashView, (byte) 0));
                    animator.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                int defaultState = SplashHide.DEFAULT_STATE;

                try {
                    // Same animation as variant 0. Only the listener variant differs.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(splashView, View.TRANSLATION_Y, 0.0F, (float) (-splashView.getHeight()));
                    animator.setInterpolator(new AnticipateInterpolator());
                    animator.setDuration(0L);
                    animator.addListener(new SplashRemovalListener(splashView, (byte) 1));
                    animator.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }

    }

    public SplashExitAnimator(BaseActivity activity, byte variant) {
        this.variant = variant;
    }
}
