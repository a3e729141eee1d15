package unnamed;

import android.view.Window;

import androidx.core.view.WindowCompat;

/** Whether a window's content stays clear of the system bars (false: it is drawn under them). */
public final class Executors2 {
    private Executors2() {
    }

    public static void configureWindow(Window window, boolean fitsSystemWindows) {
        WindowCompat.setDecorFitsSystemWindows(window, fitsSystemWindows);
    }
}
