/*
 * Holds one shared Handler bound to the main looper, for posting work to the UI thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public abstract class MainThreadHolder {
    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
}
