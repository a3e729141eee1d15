package unnamed;

import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

/**
 * Dark or light icons in a window's status and navigation bars: through the insets controller
 * (kind 1, Android 11+) or the decor view's flags.
 */
public abstract class BaseLoader {
    public final Window window;
    public final InsetsController decor;
    public final byte kind;

    public BaseLoader(Window window, InsetsController decor, byte kind) {
        this.window = window;
        this.decor = decor;
        this.kind = kind;
    }

    private void apply(boolean light, int appearance, int flag) {
        if (kind == 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && window.getInsetsController() != null) {
            window.getInsetsController().setSystemBarsAppearance(light ? appearance : 0, appearance);
            return;
        }
        View view = decor.view;
        int flags = view.getSystemUiVisibility();
        view.setSystemUiVisibility(light ? flags | flag : flags & ~flag);
    }

    public void setLightStatusBar(boolean light) {
        apply(light, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public void setLightNavigationBar(boolean light) {
        apply(light, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS, View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
    }

    /** The output prefix type of a stored key-format number (0 unknown, 1 TINK, 2 LEGACY, 3 RAW, 4 CRUNCHY); null for another. */
    public static OutputPrefixType toMode(int number) {
        switch (number) {
            case 0:
                return OutputPrefixType.UNKNOWN_PREFIX;
            case 1:
                return OutputPrefixType.TINK;
            case 2:
                return OutputPrefixType.LEGACY;
            case 3:
                return OutputPrefixType.RAW;
            case 4:
                return OutputPrefixType.CRUNCHY;
            default:
                return null;
        }
    }
}
