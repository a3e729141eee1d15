/*
 * Runs one time-bar controller update chosen by the action byte fixed at construction: refreshing,
 * starting one of several animators, applying minimal-mode visibility and margins, or moving child
 * views between a primary and a secondary group so the primary row fits the root view's width.
 * Each run reads the controller's current fields and changes views directly, so it has to run on
 * the thread that owns those views.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.media3.ui.DefaultTimeBar;

import com.daldato.cloneapp.R;

import java.util.ArrayList;

public final class TimeBarUpdateTask implements Runnable {

    public final TimeBarController controller;
    public final byte action;

    public TimeBarUpdateTask(TimeBarController controller, byte action) {
        this.action = action;
        this.controller = controller;
    }

    @Override
    public final void run() {
        // Values without a case, such as 6, reach default and call updateState(2).
        switch (action) {
            case 4:
                controller.progressAnimator.start();
                break;
            default:
                controller.updateState(2);
                break;
            case 5:
                controller.showAnimator.start();
                // The show animation starts first, then delayedRunnable is posted through the
                // controller to run 2000 ms later.
                controller.postDelayed(2000L, controller.delayedRunnable);
                break;
            case 3:
                controller.barAnimator.start();
                break;
            case 0:
                controller.refresh();
                break;
            case 1:
                {
                    View appliedPlaybackPositionsRunnable =
                            controller.timeBar;
                    View minimalControlView = controller.minimalControlView;
                    if (minimalControlView != null) {
                        // The minimal control view is shown only in minimal mode and is otherwise
                        // INVISIBLE, so it keeps its space.
                        minimalControlView.setVisibility(controller.minimalMode ? View.VISIBLE : View.INVISIBLE);
                    }
                    if (appliedPlaybackPositionsRunnable != null) {
                        int normalBottomMargin =
                                controller.rootView
                                        .getResources()
                                        .getDimensionPixelSize(R.dimen.exo_styled_progress_margin_bottom);
                        ViewGroup.MarginLayoutParams marginLayoutParams =
                                (ViewGroup.MarginLayoutParams) appliedPlaybackPositionsRunnable.getLayoutParams();
                        if (marginLayoutParams != null) {
                            // Minimal mode drops the time bar's bottom margin to 0; otherwise it
                            // uses exo_styled_progress_margin_bottom in pixels, and
                            // setLayoutParams makes the change take effect.
                            marginLayoutParams.bottomMargin = controller.minimalMode ? 0 : normalBottomMargin;
                            appliedPlaybackPositionsRunnable.setLayoutParams(marginLayoutParams);
                        }
                        if (appliedPlaybackPositionsRunnable instanceof DefaultTimeBar) {
                            DefaultTimeBar defaultTimeBar = (DefaultTimeBar) appliedPlaybackPositionsRunnable;
                            Rect timeBarRect = defaultTimeBar.a;
                            ValueAnimator animator = defaultTimeBar.E;

                            // Minimal mode, controller state 1 and any state other than 3 each
                            // cancel a running animator, set the bar's fields to fixed values and
                            // invalidate its rect; state 3 leaves the bar untouched.
                            if (controller.minimalMode) {
                                if (animator.isStarted()) animator.cancel();
                                defaultTimeBar.G = true;
                                defaultTimeBar.F = 0.f;
                                defaultTimeBar.invalidate(timeBarRect);
                            } else {
                                byte state = controller.state;
                                if (state == 1) {
                                    if (animator.isStarted()) animator.cancel();
                                    defaultTimeBar.G = false;
                                    defaultTimeBar.F = 0.f;
                                    defaultTimeBar.invalidate(timeBarRect);
                                } else if (state != 3) {
                                    if (animator.isStarted()) animator.cancel();
                                    defaultTimeBar.G = false;
                                    defaultTimeBar.F = 1.f;
                                    defaultTimeBar.invalidate(timeBarRect);
                                }
                            }
                        }
                    }
                    ArrayList<View> timeViews =
                            controller.timeViews;
                    for (final View view : timeViews) {
                        // A time view becomes INVISIBLE only in minimal mode when isHideable
                        // accepts it; all others are made VISIBLE, which also restores views
                        // hidden by an earlier run.
                        boolean shouldHide = controller.minimalMode && TimeBarController.isHideable(view);
                        view.setVisibility(shouldHide ? View.INVISIBLE : View.VISIBLE);
                    }
                    break;
                }
            case 2:
                {
                    ValueAnimator regenerateLayoutRunnable =
                            controller.collapseAnimator;
                    View progressView =
                            controller.overflowView;
                    View rootView = controller.rootView;
                    ViewGroup newTimeViews =
                            controller.secondaryGroup;
                    ViewGroup primaryTimeViews =
                            controller.primaryGroup;
                    // Without both groups nothing can be rebalanced, so the task returns.
                    if (primaryTimeViews == null || newTimeViews == null) {
                        return;
                    }
                    // Width left for content: a 400 px root with 20 px padding on each side leaves
                    // 360.
                    int availableWidth =
                            rootView.getWidth() - rootView.getPaddingLeft() - rootView.getPaddingRight();
                    // Moves every child of the secondary group except its last one back to the
                    // front of the primary group; taking the second-to-last child each time and
                    // inserting it at 0 keeps their order, so secondary [A, B, X] keeps X and puts
                    // A, B first in primary.
                    while (newTimeViews.getChildCount() > 1) {
                        View child =
                                newTimeViews.getChildAt(newTimeViews.getChildCount() - 2);
                        newTimeViews.removeViewAt(newTimeViews.getChildCount() - 2);
                        primaryTimeViews.addView(child, 0);
                    }
                    if (progressView != null) {
                        // The first measurement is made without the overflow view.
                        progressView.setVisibility(View.GONE);
                    }
                    int totalWidth =
                            (TimeBarController.widthWithMargins(controller.fixedView));
                    // Sums the fixed view and every primary child except the last one, which
                    // always stays in the primary group.
                    for (int i = 0; i < primaryTimeViews.getChildCount() - 1; i++) {
                        View child = primaryTimeViews.getChildAt(i);
                        totalWidth += (TimeBarController.widthWithMargins(child));
                    }
                    // Everything fits: if the secondary view is visible and collapse is not
                    // already running, the expand animation is cancelled so the two never run
                    // together, and collapse starts.
                    if (totalWidth <= availableWidth) {
                        View secondaryView = controller.secondaryView;
                        if (secondaryView != null
                                && secondaryView.getVisibility() == View.VISIBLE
                                && !regenerateLayoutRunnable.isStarted()) {
                            controller.expandAnimator.cancel();
                            regenerateLayoutRunnable.start();
                        }
                        return;
                    }
                    if (progressView != null) {
                        progressView.setVisibility(View.VISIBLE);
                        // Overflow is needed, so its width now counts against the limit.
                        totalWidth += TimeBarController.widthWithMargins(progressView);
                    }
                    ArrayList<View> childrenToMove = new ArrayList<>();
                    // Takes leading primary children until the total fits or only the last is
                    // left: with 300 available, fixed 100, three children of 80 before the last
                    // and overflow 40, the total is 380, and dropping one 80 reaches 300, so one
                    // child moves.
                    for (int i1 = 0; i1 < primaryTimeViews.getChildCount() - 1; i1++) {
                        View child = primaryTimeViews.getChildAt(i1);
                        totalWidth -= (TimeBarController.widthWithMargins(child));
                        childrenToMove.add(child);
                        if (totalWidth <= availableWidth) {
                            break;
                        }
                    }
                    if (!childrenToMove.isEmpty()) {
                        // The moved views are the leading ones, so one removeViews call detaches
                        // them, then each is inserted before the secondary group's last child in
                        // its original order.
                        primaryTimeViews.removeViews(0, childrenToMove.size());
                        for (int i1 = 0; i1 < childrenToMove.size(); i1++) {
                            newTimeViews.addView(
                                    childrenToMove.get(i1), newTimeViews.getChildCount() - 1);
                        }
                    }
                    break;
                }
        }
    }
}
