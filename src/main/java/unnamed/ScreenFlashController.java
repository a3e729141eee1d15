package unnamed;

import android.animation.ValueAnimator;

import androidx.camera.view.ScreenFlashView;

public final class ScreenFlashController implements ScreenFlash {
    public final ScreenFlashView screenFlashView;
    public ValueAnimator flashAnimator = null;

    public ScreenFlashController(ScreenFlashView screenFlashView) {
        this.screenFlashView = screenFlashView;
    }

    @Override
    public final void clear() {
        PremiumGate.d("ScreenFlashView", "");
        ValueAnimator valueAnimator = this.flashAnimator;
        if (valueAnimator != null) {
            valueAnimator.cancel();
            this.flashAnimator = null;
        }
        ScreenFlashView screenFlashView = this.screenFlashView;
        screenFlashView.setAlpha(0.0f);
        ScreenFlashView.a(screenFlashView, 0.0f);
    }
}
