package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

/** The splash logo's pulse: the logo grows by up to 6% and its shadow fades in with it. */
public final class PulseUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final View logo;
    public final View shadow;

    public PulseUpdateListener(View logo, View shadow) {
        this.logo = logo;
        this.shadow = shadow;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float t = (float) animation.getAnimatedValue();
        float scale = 1f + 0.06f * t;
        logo.setScaleX(scale);
        logo.setScaleY(scale);
        if (shadow != null) {
            shadow.setAlpha(0.4f + 0.6f * t);
        }
    }
}
