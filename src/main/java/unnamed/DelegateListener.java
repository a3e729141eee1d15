package unnamed;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListener;

/**
 * Listens to the fade of an action mode bar. Kind 2 (owner a MessageBuilder3 whose secondary is a
 * CompatDelegate): when the fade-out ends the bar is hidden, its popup dismissed, and the fade
 * forgotten.
 */
public final class DelegateListener implements ViewPropertyAnimatorListener {
    public final Object owner;
    public final byte kind;

    public DelegateListener(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onAnimationStart(View view) {
    }

    @Override
    public void onAnimationEnd(View view) {
        if (kind != 2) {
            return;
        }
        CompatDelegate delegate = (CompatDelegate) ((MessageBuilder3) owner).secondary;
        delegate.actionModeView.setVisibility(View.GONE);
        if (delegate.actionModePopup != null) {
            delegate.actionModePopup.dismiss();
        } else if (delegate.actionModeView.getParent() instanceof View) {
            WindowInsetsHelper.requestApplyInsets((View) delegate.actionModeView.getParent());
        }
        ViewPropertyAnimatorCompat fade = delegate.fadeAnim;
        if (fade != null) {
            fade.setListener(null);
        }
        delegate.fadeAnim = null;
        WindowInsetsHelper.requestApplyInsets(delegate.subDecor);
    }

    @Override
    public void onAnimationCancel(View view) {
    }
}
