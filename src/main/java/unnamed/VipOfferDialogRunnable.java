/*
 * Runs one of two actions on the given Activity, chosen by the tag: tag 0 shows the VIP offer
 * dialog when DialogUtils.current has a non-empty message and status 2, and every other tag makes
 * the window fullscreen. The dialog lives in the static AppUiHelper.offerDialog so a later run can
 * dismiss it before replacing it.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.daldato.cloneapp.R;

public final class VipOfferDialogRunnable implements Runnable {
    public final Activity activity;
    public final byte switching_field;

    public VipOfferDialogRunnable(Activity activity, byte b) {
        this.switching_field = b;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.switching_field) {
            case 0:
                OfferInfo offerInfo = DialogUtils.current;
                if (offerInfo != null && StringUtils3.isNotEmpty(offerInfo.message) && offerInfo.status == 2) {
                    Activity activity = this.activity;
                    try {
                        // A finishing activity gets no dialog; any exception while building or
                        // showing it is caught and the run ends.
                        if (!activity.isFinishing()) {
                            Dialog dialog = AppUiHelper.offerDialog;
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            StyledDialog styledDialog = new StyledDialog(activity, R.style.DialogNoAnimation);
                            AppUiHelper.offerDialog = styledDialog;
                            // Feature 1 is Window.FEATURE_NO_TITLE, which has to be requested
                            // before setContentView.
                            styledDialog.requestWindowFeature(1);
                            View inflate = LayoutInflater.from(activity).inflate(R.layout.dialog_vip_offer, null, false);
                            AppUiHelper.bindOfferPricing(activity, inflate, styledDialog);
                            styledDialog.setContentView(inflate);
                            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                            Window window = styledDialog.getWindow();
                            // Gravity 17 centres the dialog; width -1 (MATCH_PARENT) and height -2
                            // (WRAP_CONTENT) span the screen width over a half dim.
                            window.setGravity(17);
                            styledDialog.setCancelable(true);
                            layoutParams.copyFrom(window.getAttributes());
                            layoutParams.width = -1;
                            layoutParams.height = -2;
                            layoutParams.dimAmount = 0.5f;
                            styledDialog.show();
                            window.setAttributes(layoutParams);
                            return;
                        }
                        return;
                    } catch (Exception e) {
                        e.toString();
                        return;
                    }
                }
                int i = AppUiHelper.DEFAULT_TAG;
                return;
            default:
                // Flag 1024 is WindowManager.LayoutParams.FLAG_FULLSCREEN.
                this.activity.getWindow().addFlags(1024);
                return;
        }
    }
}
