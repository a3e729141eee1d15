/*
 * Restores a window after a popup closes: on dismiss it makes the window fully opaque again and
 * clears its dim-behind flag. A null window leaves dismissal with no effect.
 */
package unnamed;

import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

public final class WindowDismissListener implements PopupWindow.OnDismissListener {
    public final Window window;

    public WindowDismissListener(Window window) {
        this.window = window;
    }

    @Override
    public void onDismiss() {
        Window window = this.window;
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.alpha = 1.0F;
            window.setAttributes(params);
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }
}
