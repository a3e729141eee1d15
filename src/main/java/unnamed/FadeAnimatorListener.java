/*
 * One listener class serves three behaviours, chosen by kind in the constructor. Kind 0 fades a
 * View: on start it moves a view with overlapping rendering to a hardware layer and notes that in
 * cancelled, and on end it resets alpha to 1 and undoes the layer change it made. Kind 1 drives a
 * FastScroller's show/hide animator: cancelled marks a cancelled run, so the end call that follows
 * is ignored. Kind 2 stores a flag and a DatabaseHolder.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.recyclerview.widget.FastScroller;

import java.util.WeakHashMap;

public final class FadeAnimatorListener extends AnimatorListenerAdapter {
    // Selects which of the merged listener behaviours this instance performs.
    public final byte kind;
    /**
     * Meaning depends on kind. For kind 0 it records that onAnimationStart raised the layer type.
     * For kind 1 it records that the current run was cancelled. For kind 2 it holds the
     * constructor flag.
     */
    public boolean cancelled;
    public final Object target;

    public FadeAnimatorListener(FastScroller fastScroller) {
        super();
        this.kind = (byte) 1;
        this.target = fastScroller;
        this.cancelled = false;
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animator) {
        switch (this.kind) {
            case 1:
                // onAnimationEnd still fires after a cancel, so this flag tells it to skip the
                // state change.
                this.cancelled = true;
                return;
            default:
                super.onAnimationCancel(animator);
                return;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                View view = (View) obj;
                ViewAnimationHelper.impl.setAlpha(view, 1.0f);
                if (this.cancelled) {
                    // Layer type 0 is LAYER_TYPE_NONE. It is restored only when onAnimationStart
                    // raised the layer, so a layer set elsewhere stays intact.
                    view.setLayerType(0, null);
                    return;
                }
                return;
            case 1:
                FastScroller fastScroller = (FastScroller) obj;
                if (this.cancelled) {
                    // Cleared here so the next run's end is handled normally.
                    this.cancelled = false;
                    return;
                }
                // An animated value of exactly 0 ends with animation state 0 and setState(0). Any
                // other value ends with animation state 2 and only invalidates the RecyclerView so
                // it redraws.
                if (((Float) fastScroller.mShowHideAnimator.getAnimatedValue()).floatValue() == 0.0f) {
                    fastScroller.mAnimationState = 0;
                    fastScroller.setState(0);
                    return;
                } else {
                    fastScroller.mAnimationState = 2;
                    fastScroller.mRecyclerView.invalidate();
                    return;
                }
            default:
                throw null;
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
        switch (this.kind) {
            case 0:
                View view = (View) this.target;
                WeakHashMap weakHashMap = ViewCompatStore.tags;
                // Layer type 2 is LAYER_TYPE_HARDWARE. It is applied only to views with
                // overlapping content and no existing layer, so only this listener's own change is
                // undone on end.
                if (view.hasOverlappingRendering() && view.getLayerType() == 0) {
                    this.cancelled = true;
                    view.setLayerType(2, null);
                    return;
                }
                return;
            case 2:
                throw null;
            default:
                super.onAnimationStart(animator);
                return;
        }
    }

    public FadeAnimatorListener(AnimationHost animationHost, boolean z, DatabaseHolder databaseHolder) {
        super();
        this.kind = (byte) 2;
        this.cancelled = z;
        this.target = databaseHolder;
    }

    public FadeAnimatorListener(View view) {
        super();
        this.kind = (byte) 0;
        this.cancelled = false;
        this.target = view;
    }
}
