package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

/**
 * The VIP promotion offer of the server's config ("soff"). When none is running (current is
 * null) the offer dialog is skipped and the next step runs at once.
 */
public final class DialogUtils {
    public static OfferInfo current;
    public static OfferInfo currentOffer;
    public static OfferInfo defaultOffer;

    private DialogUtils() {
    }

    public static void reset() {
        current = null;
        currentOffer = null;
    }

    /** Takes the promotion of the current config; this build knows none, so nothing is offered. */
    public static void init(Context context) {
        currentOffer = current;
    }

    public static void dismiss(AlertDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static void showOfferDialog(Activity activity, Runnable next) {
        if (next != null) {
            next.run();
        }
    }

    public static void showDialog(Activity activity, Runnable next) {
        showOfferDialog(activity, next);
    }
}
