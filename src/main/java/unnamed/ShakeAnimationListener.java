package unnamed;

import android.view.animation.Animation;

import com.daldato.cloneapp.AppLock_Pwd_Activity;

/** Ends the shake of the password dots: the dots are back in place and empty. */
public final class ShakeAnimationListener implements Animation.AnimationListener {
    public final AppLock_Pwd_Activity activity;
    public final byte kind;

    public ShakeAnimationListener(AppLock_Pwd_Activity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
        this.hideActivity = null;
    }

    /** The hide-mode password screen (kind 1): after the shake the wrong code is cleared. */
    public final com.daldato.cloneapp.hide.HidePwdActivity hideActivity;

    public ShakeAnimationListener(com.daldato.cloneapp.hide.HidePwdActivity activity, byte kind) {
        this.activity = null;
        this.kind = kind;
        this.hideActivity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (hideActivity != null) {
            hideActivity.binding.tipText.clearAnimation();
            hideActivity.binding.pwdInput.setText("");
            return;
        }
        activity.binding.llPwdArea.clearAnimation();
        activity.updateDots();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
