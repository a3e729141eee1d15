/*
 * Keeps at most one progress dialog in the static loadingDialog: showProgress first hides any
 * current one, then builds a new dialog over the given activity with a spinner and an optional
 * message. show and showLoading just call showProgress, and dismiss, flush and log just call
 * hideLoading. Two small checks, hasText and checkNonnegative, sit alongside.
 */
package unnamed;

import android.app.Activity;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.daldato.cloneapp.R;

/** The one "please wait" dialog of the app: shown over an activity, hidden from anywhere. */
public final class AppLogger {
    /**
     * Static, so it keeps a reference to the activity's dialog until hideLoading clears it.
     */
    public static StyledDialog loadingDialog;

    private AppLogger() {
    }

    public static void showProgress(Activity activity, String message, boolean cancelable) {
        // Hidden first, even when the activity turns out unusable, so the old dialog never stays
        // up.
        hideLoading();
        // A null or finishing activity gets no dialog and loadingDialog stays null.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        StyledDialog dialog = new StyledDialog(activity, R.style.DialogNoAnimation);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.addView(new ProgressBar(activity));
        // A null or empty message gives a spinner only.
        if (message != null && message.length() > 0) {
            TextView text = new TextView(activity);
            text.setText(message);
            content.addView(text);
        }
        dialog.setContentView(content);
        dialog.setCancelable(cancelable);
        // Touching outside never closes it; the back key does only when cancelable is true.
        dialog.setCanceledOnTouchOutside(false);
        loadingDialog = dialog;
        dialog.show();
    }

    public static void show(Activity activity, String message, boolean cancelable) {
        showProgress(activity, message, cancelable);
    }

    public static void showLoading(Activity activity, String message, boolean cancelable) {
        showProgress(activity, message, cancelable);
    }

    public static void hideLoading() {
        StyledDialog dialog = loadingDialog;
        // Field cleared before dismissing so a second call, or a throw from dismiss, leaves no
        // stale reference.
        loadingDialog = null;
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void dismiss() {
        hideLoading();
    }

    public static void flush() {
        hideLoading();
    }

    public static void log() {
        hideLoading();
    }

    /** True when the text holds at least one non-blank character. */
    public static boolean hasText(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    public static int checkNonnegative(int value, String name) {
        // checkNonnegative(-1, "count") throws "count cannot be negative but was: -1"; zero
        // passes.
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
        return value;
    }
}
