/*
 * Listens to the two halves of an item change animation: the old view (type 0) and the new view
 * (any other type). When either half ends, its view's alpha and translation are reset, so a
 * recycled view starts in its normal state. The listener then detaches itself, reports the
 * matching holder as finished, removes that holder from pendingChanges and lets the animator check
 * whether all work is done.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

public final class ChangeAnimationListener extends AnimatorListenerAdapter {
    public final ItemAnimator itemAnimator;
    public final ChangeInfo holder;
    public final ViewPropertyAnimator animation;
    public final View view;
    public final byte type;

    public ChangeAnimationListener(ItemAnimator itemAnimator, ChangeInfo changeInfo, ViewPropertyAnimator viewPropertyAnimator, View view1, byte b) {
        type = b;
        this.itemAnimator = itemAnimator;
        holder = changeInfo;
        animation = viewPropertyAnimator;
        view = view1;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        byte b = type;
        ChangeInfo changeInfo = holder;
        ItemAnimator itemAnimator = this.itemAnimator;
        View view1 = view;
        ViewPropertyAnimator viewPropertyAnimator = animation;
        switch (b) {
            case 0: {
                // Clearing the listener first stops this callback from firing again if the same
                // ViewPropertyAnimator runs another animation later.
                viewPropertyAnimator.setListener(null);
                view1.setAlpha(1.0F);
                view1.setTranslationX(0.0F);
                view1.setTranslationY(0.0F);
                itemAnimator.dispatchChangeFinished(changeInfo.oldHolder);
                itemAnimator.pendingChanges.remove(changeInfo.oldHolder);
                itemAnimator.dispatchFinished();
                return;
            }
            default: {
                viewPropertyAnimator.setListener(null);
                view1.setAlpha(1.0F);
                view1.setTranslationX(0.0F);
                view1.setTranslationY(0.0F);
                itemAnimator.dispatchChangeFinished(changeInfo.newHolder);
                itemAnimator.pendingChanges.remove(changeInfo.newHolder);
                itemAnimator.dispatchFinished();
            }
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        // Neither branch dispatches a start event; each only dereferences itemAnimator, which
        // throws if it is null.
        switch (type) {
            case 0: {
                itemAnimator.getClass();
                return;
            }
            default:
                itemAnimator.getClass();
        }
    }
}
