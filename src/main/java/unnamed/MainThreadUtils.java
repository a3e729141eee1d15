package unnamed;

import android.os.Handler;
import android.os.Looper;

/** The main thread's handler. */
public final class MainThreadUtils {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private MainThreadUtils() {
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
