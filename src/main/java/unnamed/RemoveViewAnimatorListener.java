package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * Ends the flying count badge of the browser's download button: when its animation ends or is
 * cancelled the badge view leaves the window's root, then the end action runs (if it is a
 * Runnable).
 */
public final class RemoveViewAnimatorListener extends AnimatorListenerAdapter {
    public final View view;
    public final ViewGroup parent;
    public final Object endAction;
    public boolean removed;

    public RemoveViewAnimatorListener(View view, ViewGroup parent, Object endAction) {
        this.view = view;
        this.parent = parent;
        this.endAction = endAction;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        finish();
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        finish();
    }

    private void finish() {
        if (removed) {
            return;
        }
        removed = true;
        parent.removeView(view);
        if (endAction instanceof Runnable) {
            ((Runnable) endAction).run();
        }
    }
}
