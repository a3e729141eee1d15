package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

/** Follows one item's fade-in: reports its start and end to the animator; a cancel leaves it opaque. */
public final class AddAnimationListener extends AnimatorListenerAdapter {
    public final AnimationHelper helper;
    public final RecyclerView.ViewHolder holder;
    public final View view;
    public final ViewPropertyAnimator animator;

    public AddAnimationListener(AnimationHelper helper, RecyclerView.ViewHolder holder, View view, ViewPropertyAnimator animator) {
        this.helper = helper;
        this.holder = holder;
        this.view = view;
        this.animator = animator;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        helper.dispatchAddStarting(holder);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        view.setAlpha(1.0f);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        animator.setListener(null);
        helper.onAddEnded(holder);
    }
}
