package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.WindowManager;

/**
 * Moves a floating window part with an animation: kind 0 slides the logo to an edge (x), kind 1
 * slides the remove zone up into place (y).
 */
public final class FloatAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final SystemFloatWindow floatWindow;
    public final byte kind;

    public FloatAnimationUpdateListener(SystemFloatWindow floatWindow, byte kind) {
        this.floatWindow = floatWindow;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int value = (Integer) animation.getAnimatedValue();
        WindowManager windowManager = (WindowManager) floatWindow.windowManager;
        View view;
        WindowManager.LayoutParams params;
        if (kind == 0) {
            view = (View) floatWindow.logoView;
            params = (WindowManager.LayoutParams) floatWindow.logoParams;
            if (params != null) {
                params.x = value;
            }
        } else {
            view = (View) floatWindow.removeZoneView;
            params = (WindowManager.LayoutParams) floatWindow.removeZoneParams;
            if (params != null) {
                params.y = value;
            }
        }
        // The part may have been removed while the animation ran.
        if (windowManager == null || view == null || params == null || view.getParent() == null) {
            return;
        }
        try {
            windowManager.updateViewLayout(view, params);
        } catch (Exception ignored) {
        }
    }
}
