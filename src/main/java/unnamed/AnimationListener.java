package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * End of a view animation. Kind 4: the view that grew back into its place (MainActivity's new
 * clone icon): whether the animation ended or was cut short, the view is left at its own place,
 * full size and opaque, and its animator drops this listener.
 */
public final class AnimationListener extends AnimatorListenerAdapter {
    public final View view;
    public final byte kind;

    public AnimationListener(View view, byte kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        switch (this.kind) {
            default:
                this.view.setScaleX(1.0f);
                this.view.setScaleY(1.0f);
                this.view.setTranslationX(0.0f);
                this.view.setTranslationY(0.0f);
                this.view.setAlpha(1.0f);
                this.view.animate().setListener(null);
        }
    }
}
