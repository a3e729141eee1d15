/*
 * Switches a window's layout params between drawing into short-edge display cutouts and the system
 * default.
 */
package unnamed;

import android.view.WindowManager;

/**
 * Whether the window may draw into the display cutout (API 28+).
 */
public final class CutoutModeHelper {
    /**
     * Takes effect only once these params are applied to the window; the field exists from API 28.
     */
    public static void enableCutoutMode(WindowManager.LayoutParams params) {
        params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }

    public static void disableCutoutMode(WindowManager.LayoutParams params) {
        params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT;
    }
}
