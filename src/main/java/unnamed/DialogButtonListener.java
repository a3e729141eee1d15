package unnamed;

import android.app.Dialog;
import android.view.View;

import com.daldato.cloneapp.SubVipActivity;

/**
 * Buttons of a screen's tip dialogs. On the VIP screen (SubVipActivity): 0 cancels the subscribe
 * tip, 1 confirms it and starts the purchase. On the private album (PrivacyAlbumFragment): 0 closes
 * the restore dialog, 1 closes the first-time hide tip, 2 closes the delete dialog.
 */
public final class DialogButtonListener implements View.OnClickListener {
    public final Object host;
    public final byte kind;

    public DialogButtonListener(Object host, byte kind) {
        this.host = host;
        this.kind = kind;
    }

    private static void dismiss(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        if (host instanceof SubVipActivity) {
            SubVipActivity activity = (SubVipActivity) host;
            dismiss(activity.dialog);
            if (kind == 1) {
                activity.startPurchase();
            }
            return;
        }
        PrivacyAlbumFragment fragment = (PrivacyAlbumFragment) host;
        switch (kind) {
            case 0:
                dismiss(fragment.revertDialog);
                return;
            case 1:
                dismiss(fragment.hideTipDialog);
                return;
            default:
                dismiss(fragment.deleteDialog);
        }
    }
}
