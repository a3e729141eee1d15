/*
 * Handles a button click in a VIP prompt dialog by either showing the VIP benefits sheet or
 * opening SubVipActivity, as chosen by a fixed mode byte.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.daldato.cloneapp.SubVipActivity;

public final class VipDialogClickListener implements View.OnClickListener {
    public final byte mode; // 0 = dismiss and show the VIP benefits sheet, otherwise open SubVipActivity and dismiss
    public final StyledDialog dialog;
    public final Activity activity;

    /**
     * Uses mode 0, which dismisses the dialog before showing the benefits sheet.
     */
    public VipDialogClickListener(StyledDialog dialog, Activity activity) {
        this.mode = 0;
        this.dialog = dialog;
        this.activity = activity;
    }

    public VipDialogClickListener(Activity activity, StyledDialog dialog, byte mode) {
        this.mode = mode;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.dialog.dismiss();
                DialogHolder.showVipBenefitsSheet(this.activity);
                break;
            case 1:
                this.activity.startActivity(new Intent(this.activity, SubVipActivity.class));
                this.dialog.dismiss();
                break;
            // Mode 2 and any unlisted value act like mode 1, starting SubVipActivity before
            // dismissing the dialog.
            case 2:
            default:
                this.activity.startActivity(new Intent(this.activity, SubVipActivity.class));
                this.dialog.dismiss();
                break;
        }
    }
}
