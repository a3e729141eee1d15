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

    /** Dark system bar icons off: light icons over the (dark) full-screen content. */
    public static void clearLightSystemBars(android.view.WindowInsetsController controller) {
        controller.setSystemBarsAppearance(0, android.view.WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                | android.view.WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
    }

    /** Dark system bar icons on, for light bars. */
    public static void setLightSystemBars(android.view.WindowInsetsController controller) {
        int light = android.view.WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                | android.view.WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS;
        controller.setSystemBarsAppearance(light, light);
    }

    /** Hidden system bars come back for a moment on a swipe from the edge. */
    public static void setSwipeSystemBarsBehavior(android.view.WindowInsetsController controller) {
        controller.setSystemBarsBehavior(android.view.WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }
}
