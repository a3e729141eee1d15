package unnamed;

import com.daldato.cloneapp.MainActivity;

/**
 * A step of the main screen run later or after a confirmation: 0 shows the pending action tip,
 * 1 applies the background once the screen is laid out, 2 (after the VIP guide of a multi-open
 * clone) does nothing more, 3 drops the bug report being written.
 */
public final class ConfirmCallback implements Runnable {
    public final MainActivity activity;
    public final byte kind;

    public ConfirmCallback(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            return;
        }
        switch (kind) {
            case 0:
                activity.showActionTip();
                return;
            case 1:
                activity.applyBackground();
                return;
            case 3:
                activity.selectedPaths.clear();
                if (activity.feedbackDialog != null) {
                    activity.feedbackDialog.dismiss();
                }
                return;
            default:
        }
    }
}
