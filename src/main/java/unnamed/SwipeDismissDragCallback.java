/*
 * Drag callback that lets a view be swiped horizontally under a SwipeDismissBehavior. Capture
 * records the pointer and the starting left edge. Moves are clamped to a range set by the
 * behavior's d value and the layout direction, and the view fades with distance. Release picks a
 * target one full width away (dismiss) or the start position. When the behavior's a.o call accepts
 * that target, a runnable is posted for the next animation frame; otherwise a dismissal is
 * reported at once to the behavior's listener.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;

import com.google.android.material.behavior.SwipeDismissBehavior;

import java.util.WeakHashMap;

public final class SwipeDismissDragCallback extends ProtoUtil {
    public final SwipeDismissBehavior behavior;
    /**
     * -1 means no pointer is captured; reset on release so any pointer may capture next.
     */
    public int activePointerId = -1;
    /**
     * Left edge at capture time, the origin for clamping, fading and the dismiss test.
     */
    public int startLeft;

    public SwipeDismissDragCallback(SwipeDismissBehavior swipeDismissBehavior) {
        behavior = swipeDismissBehavior;
    }

    /**
     * Capture is allowed only when no pointer is active or the same pointer returns, and only if
     * behavior.s accepts the child.
     */
    @Override
    public boolean tryCaptureView(int pointerId, View child) {
        int i = activePointerId;
        return (i == -1 || i == pointerId) && behavior.s(child);
    }

    @Override
    public int clampViewPositionHorizontal(int left, View child) {
        WeakHashMap tags = ViewCompatStore.tags;
        // Layout direction 1 is right-to-left, which mirrors the allowed range.
        boolean z = child.getLayoutDirection() == 1;
        byte b = behavior.d;
        int minLeft;
        int maxLeft;

        // d 0 allows only the end side: with start 0 and width 300 left-to-right the range is [0,
        // 300], so left -50 clamps to 0. d 1 allows only the start side, and any other value
        // allows both, [start-width, start+width].
        if (b == 0) {
            if (z) {
                minLeft = startLeft - child.getWidth();
                maxLeft = startLeft;
            } else {
                minLeft = startLeft;
                maxLeft = child.getWidth() + minLeft;
            }
        } else if (b != 1) {
            minLeft = startLeft - child.getWidth();
            maxLeft = startLeft + child.getWidth();
        } else if (z) {
            minLeft = startLeft;
            maxLeft = child.getWidth() + minLeft;
        } else {
            minLeft = startLeft - child.getWidth();
            maxLeft = startLeft;
        }

        return Math.min(Math.max(minLeft, left), maxLeft);
    }

    @Override
    public int getViewHorizontalDragRange(View child) {
        return child.getWidth();
    }

    @Override
    public void onViewCaptured(int pointerId, View capturedChild) {
        activePointerId = pointerId;
        startLeft = capturedChild.getLeft();
        ViewParent parent = capturedChild.getParent();
        if (parent != null) {
            SwipeDismissBehavior swipeDismissBehavior = behavior;
            // c is true only while the parent's requestDisallowInterceptTouchEvent call runs.
            swipeDismissBehavior.c = true;
            parent.requestDisallowInterceptTouchEvent(true);
            swipeDismissBehavior.c = false;
        }
    }

    @Override
    public void onViewPositionChanged(View changedView, int left, int dy) {
        // Opaque up to e times the width, transparent from f times the width, linear between. With
        // width 400, e 0.1 and f 0.6 the bounds are 40 and 240, so a 140 px offset gives 1 -
        // 100/200 = 0.5.
        float width = ((float) changedView.getWidth()) * behavior.e;
        float width2 = ((float) changedView.getWidth()) * behavior.f;
        float abs = Math.abs(left - startLeft);
        float alpha;

        if (abs <= width) {
            alpha = 1.0f;
        } else if (abs >= width2) {
            alpha = 0.0f;
        } else {
            alpha = Math.min(Math.max(0.0f, 1.0f - ((abs - width) / (width2 - width))), 1.0f);
        }

        changedView.setAlpha(alpha);
    }

    @Override
    public void onViewReleased(View releasedChild, float xVel, float yVel) {
        activePointerId = -1;
        int width = releasedChild.getWidth();
        boolean dismissed = false;
        boolean shouldDismiss;
        int i;

        // With horizontal velocity only the direction counts: d 2 always dismisses, d 0 dismisses
        // toward the end side (right when left-to-right), d 1 toward the start side, and other
        // values never.
        if (xVel != 0.0f) {
            WeakHashMap tags = ViewCompatStore.tags;
            boolean z = releasedChild.getLayoutDirection() == 1;
            byte b = behavior.d;

            if (b == 2) {
                shouldDismiss = true;
            } else if (b == 0) {
                shouldDismiss = z ? xVel < 0.0f : xVel > 0.0f;
            } else if (b == 1) {
                shouldDismiss = z ? xVel > 0.0f : xVel < 0.0f;
            } else {
                shouldDismiss = false;
            }
        } else {
            // With zero velocity a drag of at least half the width is needed: width 300, start 0
            // and left 160 pass the 150 threshold, and the target becomes 300.
            int distance = releasedChild.getLeft() - startLeft;
            int threshold = Math.round(releasedChild.getWidth() * 0.5f);
            shouldDismiss = Math.abs(distance) >= threshold;
        }

        if (shouldDismiss) {
            // The target is one width past the start: leftward for negative velocity or a view
            // left of start, rightward otherwise.
            if (xVel < 0.0f) {
                i = startLeft - width;
            } else if (releasedChild.getLeft() >= startLeft) {
                i = startLeft + width;
            } else {
                i = startLeft - width;
            }
            dismissed = true;
        } else {
            i = startLeft;
        }

        // When a.o returns false no settle runnable is posted, and only a dismissal is reported,
        // straight to the listener.
        if (behavior.a.o(i, releasedChild.getTop())) {
            OpcodeRunnable settleRunnable = new OpcodeRunnable(behavior, releasedChild, dismissed);
            WeakHashMap tags = ViewCompatStore.tags;
            releasedChild.postOnAnimation(settleRunnable);
        } else if (dismissed && behavior.getListener() != null) {
            behavior.getListener().onDismiss(releasedChild);
        }
    }
}
