/*
 * Opens or closes the soft keyboard for an input field by passing the activity and field to
 * CallbackCleaner. show and showKeyboard make the same call, as do hide and hideKeyboard, so
 * callers may use either name.
 */
package unnamed;

import android.app.Activity;
import android.widget.EditText;

/** The soft keyboard for an input field (see CallbackCleaner). */
public final class KeyboardUtils {
    private KeyboardUtils() {
    }

    public static void show(Activity activity, EditText input) {
        CallbackCleaner.showKeyboard(activity, input);
    }

    public static void showKeyboard(Activity activity, EditText input) {
        CallbackCleaner.showKeyboard(activity, input);
    }

    public static void hide(Activity activity, EditText input) {
        CallbackCleaner.hideKeyboard(activity, input);
    }

    public static void hideKeyboard(Activity activity, EditText input) {
        CallbackCleaner.hideKeyboard(activity, input);
    }
}
