package unnamed;

import android.view.WindowManager;

/** Window parameters that need API 28. */
public final class WindowParamsCompat {
    private WindowParamsCompat() {
    }

    /** Lets the window reach into the display cutout on the short edges. */
    public static void configureForApi28(WindowManager.LayoutParams params) {
        params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }
}
