package unnamed;

import android.app.Activity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.daldato.cloneapp.widget.PYImageView;
import com.daldato.cloneapp.widget.PluginSafeActivity;

/**
 * A delayed step, by kind: 27 checks the four digits typed on the app-lock screen of a clone (the
 * right password lets the clone open, a wrong one shakes, vibrates and clears the input); 20 is
 * the long press of an icon view.
 */
public final class ClearPasswordTask implements Runnable {
    public final Object target;
    public final byte kind;

    public ClearPasswordTask(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 27: {
                PluginSafeActivity activity = (PluginSafeActivity) target;
                if (activity.input.equals(activity.password)) {
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                    return;
                }
                if (activity.vibrator != null) {
                    activity.vibrator.vibrate(new long[]{0, 200}, -1);
                }
                TranslateAnimation shake = new TranslateAnimation(30, -30, 0, 0);
                shake.setDuration(60);
                shake.setRepeatCount(4);
                shake.setRepeatMode(Animation.REVERSE);
                activity.pwdArea.startAnimation(shake);
                activity.input = "";
                activity.updateDots();
                return;
            }
            case 20: {
                PYImageView view = (PYImageView) target;
                view.updateColorFilter();
                view.performLongClick();
                return;
            }
            default:
        }
    }
}
