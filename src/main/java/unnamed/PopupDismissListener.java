package unnamed;

import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Undoes the dimming of the activity window when the popup over it closes.
 */
public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final Window window;

    public PopupDismissListener(Window window) {
        this.window = window;
    }

    @Override
    public void onDismiss() {
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.alpha = 1.0f;
            window.setAttributes(params);
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }
}
