/*
 * Forwards each frame of a ValueAnimator to one of five update actions, picked by the type byte,
 * and casts the stored target to the kind that action expects. Type 0 drives a media3
 * DefaultTimeBar directly. Types 1 to 3, and any other value, pass the target and the animator to
 * static helpers.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.media3.ui.DefaultTimeBar;

public final class AnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Fixed at construction. Values other than 0 to 3 fall to the default branch, which casts the
     * target to View, so a target of another kind fails with ClassCastException on the first
     * frame.
     */
    public final byte type;
    public final Object target;

    public AnimationUpdater(Object object, byte b) {
        this.type = b;
        this.target = object;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.type) {
            case 0:
                DefaultTimeBar scrubberView = (DefaultTimeBar) this.target;
                // The animated value is unboxed as a Float, so this type only works with a float
                // animator. The time bar is then invalidated over its field a.
                scrubberView.F = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                scrubberView.invalidate(scrubberView.a);
                return;
            case 1:
                com.mbridge.msdk.config.component.animation.b.b((GradientDrawable) this.target, valueAnimator);
                return;
            case 2:
                com.mbridge.msdk.config.component.animation.b.e((TextView) this.target, valueAnimator);
                return;
            case 3:
                com.mbridge.msdk.config.component.animation.b.d((ImageView) this.target, valueAnimator);
                return;
            default:
                com.mbridge.msdk.config.component.animation.b.c((View) this.target, valueAnimator);
                return;
        }
    }
}
