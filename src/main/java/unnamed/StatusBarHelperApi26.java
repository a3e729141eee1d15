package unnamed;

import android.view.View;
import android.view.Window;

/**
 * API 26 to 29: light navigation bar icons through the system UI flag as well.
 */
public final class StatusBarHelperApi26 extends StatusBarHelperBase {
    public StatusBarHelperApi26(Window window, DecorViewHolder decor, byte variant) {
        super(window, decor, variant);
    }

    @Override
    public void setLightNavigationBar(boolean light) {
        setFlag(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, light);
    }
}
