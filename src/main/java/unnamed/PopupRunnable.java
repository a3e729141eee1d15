/*
 * Runs one of two popup steps on a PopupHolder, chosen by the action byte. Action 0 resets the
 * holder: it applies flag-dependent state for bits 1 and 4096, then clears showing and every flag.
 * Any other action shows the popup window. If animateIn is set and the anchor view has been laid
 * out, the content fades in from transparent; otherwise it is shown at full opacity at once.
 */
package unnamed;

import android.view.View;

import java.util.WeakHashMap;

public final class PopupRunnable implements Runnable {
    public final byte action;
    public final PopupHolder popup;

    public PopupRunnable(PopupHolder popupHolder, byte action) {
        this.action = action;
        this.popup = popupHolder;
    }

    @Override
    public final void run() {
        byte b = this.action;
        PopupHolder popupHolder = this.popup;
        switch (b) {
            case 0:
                // Both applyFlag calls come before flags is zeroed, because the checks read the
                // current bits.
                if ((popupHolder.flags & 1) != 0) {
                    popupHolder.applyFlag(0);
                }
                if ((popupHolder.flags & 4096) != 0) {
                    popupHolder.applyFlag(108);
                }
                popupHolder.showing = false;
                popupHolder.flags = 0;
                return;
            default:
                popupHolder.popupWindow.showAtLocation(popupHolder.contentView, 55, 0, 0);
                // A running fade is cancelled before any new one starts, so two animations never
                // drive the same view.
                FadeAnimator fadeAnimator = popupHolder.currentAnimation;
                if (fadeAnimator != null) {
                    fadeAnimator.cancel();
                }
                boolean z = popupHolder.animateIn;
                View view = popupHolder.anchorView;
                if (z && view != null) {
                    WeakHashMap weakHashMap = ViewCompatStore.animationCache;
                    // An anchor that is not yet laid out skips the animation and falls through to
                    // the immediate full-opacity path.
                    if (view.isLaidOut()) {
                        popupHolder.contentView.setAlpha(0.0f);
                        FadeAnimator animator = ViewCompatStore.animate(popupHolder.contentView);
                        animator.alpha(1.0f);
                        popupHolder.currentAnimation = animator;
                        // The listener gets this runnable, which lets it reach the same holder
                        // when the fade ends.
                        animator.setListener(new PopupAnimationListener(this, (byte) 0));
                        return;
                    }
                }
                popupHolder.contentView.setAlpha(1.0f);
                popupHolder.contentView.setVisibility(0);
                return;
        }
    }
}
