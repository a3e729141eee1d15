package unnamed;

import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

/**
 * Light or dark status and navigation bar icons. Variant 1 (API 30+) goes through the window's
 * insets controller; variant 0 sets the decor view's system UI flags.
 */
public class StatusBarHelperBase {
    public final Window window;
    public final DecorViewHolder decor;
    public final byte variant;

    public StatusBarHelperBase(Window window, DecorViewHolder decor, byte variant) {
        this.window = window;
        this.decor = decor;
        this.variant = variant;
    }

    public void setLightStatusBar(boolean light) {
        if (variant == 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.getInsetsController().setSystemBarsAppearance(light ? WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS : 0,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
            return;
        }
        setFlag(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, light);
    }

    public void setLightNavigationBar(boolean light) {
        if (variant == 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.getInsetsController().setSystemBarsAppearance(light ? WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS : 0,
                    WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
        }
    }

    public final void setFlag(int flag, boolean on) {
        View view = decor.view;
        int flags = view.getSystemUiVisibility();
        view.setSystemUiVisibility(on ? flags | flag : flags & ~flag);
    }
}
