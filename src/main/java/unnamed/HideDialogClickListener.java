package unnamed;

import android.view.View;

import com.daldato.cloneapp.hide.HideMainActivity;
import com.daldato.cloneapp.hide.HidePwdActivity;

public final class HideDialogClickListener implements View.OnClickListener {
    public final byte index_;
    public final HideMainActivity activity;

    public HideDialogClickListener(HideMainActivity activity, byte index) {
        this.index_ = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        byte i = index_;
        HideMainActivity activity = this.activity;
        switch (i) {
            case 0:
                ProcessManager.reset();
                if (activity.dialog != null && activity.dialog.isShowing()) {
                    activity.dialog.dismiss();
                }
                HidePwdActivity.start(activity, "");
                activity.finish();
                return;
            default:
                activity.dialog.dismiss();
                return;
        }
    }
}
