package unnamed;

import android.view.WindowInsetsController;

/** Status bar icon colour and bar behaviour through a window's insets controller (API 30+). */
public final class InsetsControllerHelper {
    private InsetsControllerHelper() {
    }

    public static void setLightStatusBars(WindowInsetsController controller) {
        if (controller != null) {
            controller.setSystemBarsAppearance(WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
        }
    }

    public static void clearLightStatusBars(WindowInsetsController controller) {
        if (controller != null) {
            controller.setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
        }
    }

    /** Hidden bars come back for a moment on a swipe from the edge. */
    public static void applyBehavior(WindowInsetsController controller) {
        controller.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }
}
