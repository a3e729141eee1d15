package unnamed;

import android.view.WindowManager;

/** Lets a full-screen window draw into the display cutout (API 28+). */
public final class WindowParamsHelper {
    private WindowParamsHelper() {
    }

    public static void applyCutoutMode(WindowManager.LayoutParams params) {
        params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }
}
