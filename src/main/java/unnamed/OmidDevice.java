package unnamed;

import android.app.UiModeManager;
import android.content.Context;

/** The device's UiModeManager, set once from a context (null until then). */
public final class OmidDevice {
    public static UiModeManager uiModeManager;

    public static void init(Context context) {
        if (context != null) {
            uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        }
    }
}
