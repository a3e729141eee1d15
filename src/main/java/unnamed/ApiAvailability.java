package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import com.google.android.gms.common.GoogleApiAvailability;

/**
 * Play services availability with the dialog helpers the resolution code calls.
 */
public class ApiAvailability extends GoogleApiAvailability {
    public static final ApiAvailability INSTANCE = new ApiAvailability();

    /** Shows the error dialog for errorCode over the host's activity; cancelling it tells the listener. */
    public boolean showErrorDialog(Activity activity, ActivityHost host, int errorCode, DialogInterface.OnCancelListener onCancel) {
        Dialog dialog = getErrorDialog(activity, errorCode, 2, onCancel);
        if (dialog == null) return false;
        showDialogFragment(activity, dialog, "GooglePlayServicesErrorDialog", onCancel);
        return true;
    }

    public static void showDialogFragment(Activity activity, Dialog dialog, String tag, DialogInterface.OnCancelListener onCancel) {
        if (activity.isFinishing()) return;
        dialog.setOnCancelListener(onCancel);
        dialog.show();
    }
}
