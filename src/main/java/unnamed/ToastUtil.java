package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.welrovex.chaos.os.CRuntime;

/**
 * Toasts from any thread: the toast is shown on the main thread with the application context
 * (or the given context). A new toast replaces the one still showing.
 */
public final class ToastUtil {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Toast current;
    /** The message dialog showDialog opened last. */
    static AlertDialog dialog;

    private ToastUtil() {}

    private static Context appContext() {
        return CRuntime.appContext;
    }

    private static void post(final Context ctx, final CharSequence text, final int duration, final int gravity) {
        if (text == null) return;
        final Context c = ctx != null ? ctx.getApplicationContext() : appContext();
        if (c == null) return;
        Runnable r = () -> {
            if (current != null) current.cancel();
            current = Toast.makeText(c, text, duration);
            if (gravity != 0) current.setGravity(gravity, 0, 0);
            current.show();
        };
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else MAIN.post(r);
    }

    public static void show(String text) {
        post(null, text, Toast.LENGTH_SHORT, 0);
    }

    public static void show(String text, int gravity) {
        post(null, text, Toast.LENGTH_SHORT, gravity);
    }

    public static void show(Context ctx, String text) {
        post(ctx, text, Toast.LENGTH_SHORT, 0);
    }

    public static void showToast(Context ctx, String text) {
        post(ctx, text, Toast.LENGTH_SHORT, 0);
    }

    public static void showText(Context ctx, String text) {
        post(ctx, text, Toast.LENGTH_SHORT, 0);
    }

    public static void showWithContext(Context ctx, String text) {
        post(ctx, text, Toast.LENGTH_SHORT, 0);
    }

    public static void showMessage(String text) {
        post(null, text, Toast.LENGTH_SHORT, 0);
    }

    public static void showGlobalToast(String text) {
        post(null, text, Toast.LENGTH_SHORT, 0);
    }

    public static void showLong(String text) {
        post(null, text, Toast.LENGTH_LONG, 0);
    }

    /** The generic failure toast (the app's "init_error" text). */
    public static void showError() {
        Context c = appContext();
        if (c != null) post(c, c.getString(com.daldato.cloneapp.R.string.init_error), Toast.LENGTH_SHORT, 0);
    }

    /** A plain message dialog with an OK button. */
    public static void showDialog(Context ctx, String content) {
        if (ctx == null) return;
        dialog = new AlertDialog.Builder(ctx).setMessage(content).setPositiveButton(android.R.string.ok, null).show();
    }

    /** Closes a message dialog showDialog opened, if it still shows. */
    public static void dismissDialog(AlertDialog shown) {
        if (shown != null && shown.isShowing()) shown.dismiss();
    }

    /** Hides the toast still showing, if any. */
    public static void dismiss() {
        MAIN.post(() -> {
            if (current != null) {
                current.cancel();
                current = null;
            }
        });
    }

    public static void logThrowable(String tag, Throwable t) {
        Log.e(tag == null ? "ToastUtil" : tag, String.valueOf(t), t);
    }

    /** Fails with ClassCastException unless function is a function taking arity arguments. */
    public static void checkFunctionArity(int arity, Object function) {
        kotlin.jvm.internal.TypeIntrinsics.beforeCheckcastToFunctionOfArity(function, arity);
    }
}
