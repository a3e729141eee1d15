package unnamed;

import android.app.Activity;
import android.view.View;

import com.daldato.cloneapp.FreeActivity;
import com.daldato.cloneapp.ObbActivity;
import com.daldato.cloneapp.OneKeyRepairActivity;
import com.daldato.cloneapp.hide.HideCalcActivity;
import com.daldato.cloneapp.hide.HidePwdActivity;

/**
 * A posted or threaded task of one screen, picked by kind: 1 focuses the redeem-code field, 4
 * scrolls the calculator input to its end, 5 brings up the keyboard of the hide password, 17
 * scans the OBB files, 19 runs the one-key repair, 23 closes an edit screen opened without its
 * app.
 */
public final class ScreenTask implements Runnable {
    public final Object target;
    public final Object argument;
    public final byte kind;

    public ScreenTask(Object target, byte kind) {
        this(target, null, kind);
    }

    public ScreenTask(Object target, Object argument, byte kind) {
        this.target = target;
        this.argument = argument;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1: {
                FreeActivity activity = (FreeActivity) target;
                CallbackCleaner.showKeyboard(activity, activity.binding.codeInput);
                return;
            }
            case 4:
                ((HideCalcActivity) target).binding.scrooView.fullScroll(View.FOCUS_DOWN);
                return;
            case 5: {
                HidePwdActivity activity = (HidePwdActivity) target;
                CallbackCleaner.showKeyboard(activity, activity.binding.et);
                return;
            }
            case 17:
                ((ObbActivity) target).scanObbFiles();
                return;
            case 19:
                ((OneKeyRepairActivity) target).runRepair();
                return;
            case 23:
                ((Activity) target).finish();
                return;
            default:
        }
    }
}
