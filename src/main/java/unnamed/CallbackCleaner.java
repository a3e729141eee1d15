package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Soft keyboard of an input field, a shared background executor, and a nullable parcel read. */
public final class CallbackCleaner {
    private static ExecutorService background;

    private CallbackCleaner() {
    }

    public static void showKeyboard(Activity activity, EditText input) {
        input.setFocusable(true);
        input.setFocusableInTouchMode(true);
        input.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideKeyboard(Activity activity, EditText input) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
        }
    }

    /** A tap on one of the digit boxes brings up the keyboard for the hidden input behind them. */
    public static void handleDigitClick(Activity activity, EditText input) {
        showKeyboard(activity, input);
    }

    /** Called when the screen goes: the keyboard must not stay up for a field that is gone. */
    public static void clear(Activity activity, EditText input) {
        hideKeyboard(activity, input);
        input.clearFocus();
    }

    public static synchronized Executor backgroundExecutor() {
        if (background == null) {
            background = Executors.newCachedThreadPool();
        }
        return background;
    }

    public static <T> T readParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
        return CompatUtils2.readNullableParcelable(parcel, creator);
    }
}
