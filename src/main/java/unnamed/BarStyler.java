package unnamed;

import android.graphics.Color;
import android.view.View;
import android.view.Window;

/**
 * Lays a window out edge to edge: the content goes under the system bars, whose colours come
 * from the styles, with dark or light bar icons to match. One subclass per Android level.
 */
public abstract class BarStyler {
    public void applyStyles(BarStyle statusStyle, BarStyle navigationStyle, Window window, View view,
                            boolean statusDark, boolean navigationDark) {
        window.setDecorFitsSystemWindows(false);
        window.setStatusBarColor(statusDark ? statusStyle.darkScrim : Color.TRANSPARENT);
        window.setNavigationBarColor(navigationStyle.scrim(navigationDark));
        int flags = view.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        flags = statusDark ? flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        view.setSystemUiVisibility(flags);
    }

    public void applyFlags(Window window) {
    }
}
