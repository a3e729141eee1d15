package unnamed;

import android.view.View;

import com.daldato.cloneapp.hide.HideMainActivity;
import com.daldato.cloneapp.hide.HidePwdActivity;

/** The buttons of the "turn off disguise" tip: 0 turns the disguise off and leaves, 1 cancels. */
public final class HideCloseTipClickListener implements View.OnClickListener {
    public final HideMainActivity activity;
    public final byte kind;

    public HideCloseTipClickListener(HideMainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (activity.closeTipDialog != null && activity.closeTipDialog.isShowing()) {
            activity.closeTipDialog.dismiss();
        }
        if (kind == 0) {
            // An empty password enables the normal launcher entry and disables every alias.
            HidePwdActivity.savePasswordAndApplyState(activity, "");
            activity.finish();
        }
    }
}
