package unnamed;

import android.view.Window;

/** Window calls of Android 11 (API 30) and later; callers check the version first. */
public final class AndroidVersionCompat {
    private AndroidVersionCompat() {
    }

    /** The window's content is laid out clear of the system bars again. */
    public static void restoreSystemWindowsFit(Window window) {
        window.setDecorFitsSystemWindows(true);
    }

    /** The window's content is drawn under the system bars (full screen). */
    public static void extendIntoSystemBars(Window window) {
        window.setDecorFitsSystemWindows(false);
    }
}
