package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

/**
 * Buttons of the VIP dialogs: kind 1 "upgrade now" and kind 2 "subscribe to the offer" close the
 * dialog and open the VIP screen; the two-argument form is "view all benefits", which opens the
 * benefits sheet over the dialog.
 */
public final class VipClickListener implements View.OnClickListener {
    public final Activity activity;
    public final Dialog dialog;
    public final byte kind;

    public VipClickListener(Activity activity, Dialog dialog, byte kind) {
        this.activity = activity;
        this.dialog = dialog;
        this.kind = kind;
    }

    public VipClickListener(Dialog dialog, Activity activity) {
        this(activity, dialog, (byte) 0);
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            DialogHolder.showVipBenefitsSheet(activity);
            return;
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        activity.startActivity(new Intent(activity, com.daldato.cloneapp.SubVipActivity.class));
    }
}
