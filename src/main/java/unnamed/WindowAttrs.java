package unnamed;

import android.view.WindowManager;

/** Lets the window's content run under a display cutout on every edge (Android 11+). */
public final class WindowAttrs {
    private WindowAttrs() {
    }

    public static void apply(WindowManager.LayoutParams params) {
        params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
    }
}
