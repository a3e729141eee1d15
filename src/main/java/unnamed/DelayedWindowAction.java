package unnamed;

import android.os.Build;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

/**
 * Second pass after the system bars changed, once the window has settled: kind 2 hides the bars
 * again (some devices bring them back on the first layout), kind 0 lets the content take the
 * shown bars into account again.
 */
public final class DelayedWindowAction implements Runnable {
    public final Window window;
    public final byte kind;

    public DelayedWindowAction(Window window, byte kind) {
        this.window = window;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsetsController controller = window.getInsetsController();
            if (controller != null) {
                controller.hide(WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars());
            }
            return;
        }
        window.getDecorView().requestApplyInsets();
    }
}
