/*
 * Listener on one item's move animation in ListItemAnimator. On cancel it clears the translation
 * of each axis the move used. On end it detaches itself, removes the holder from runningMoves and
 * calls onMoveFinished.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Ends one item move: a cancelled move snaps the view back to no translation; at the end the
 * holder leaves the running moves.
 */
public final class MoveAnimationListener extends AnimatorListenerAdapter {
    public final ListItemAnimator animator;
    public final RecyclerView.ViewHolder holder;
    public final int deltaX;
    public final View view;
    public final int deltaY;
    public final ViewPropertyAnimator animation;

    public MoveAnimationListener(ListItemAnimator animator, RecyclerView.ViewHolder holder, int deltaX, View view, int deltaY, ViewPropertyAnimator animation) {
        this.animator = animator;
        this.holder = holder;
        this.deltaX = deltaX;
        this.view = view;
        this.deltaY = deltaY;
        this.animation = animation;
    }

    @Override
    public void onAnimationCancel(Animator a) {
        // Only an axis with a nonzero delta was animated, so only that axis is reset; with deltaX
        // 0, translationX is left as it is.
        if (deltaX != 0) view.setTranslationX(0f);
        if (deltaY != 0) view.setTranslationY(0f);
    }

    @Override
    public void onAnimationEnd(Animator a) {
        // The listener is dropped first so that a later animation on the same ViewPropertyAnimator
        // does not call it again.
        animation.setListener(null);
        animator.runningMoves.remove(holder);
        animator.onMoveFinished(holder);
    }
}
