/*
 * Sets a window's light status bar style by building a fresh StatusBarHelperBase around its decor
 * view on each call.
 */
package unnamed;

import android.view.Window;

public final class AbstractHelper {
    public static void setLightStatusBar(Window window, boolean light) {
        new StatusBarHelperBase(window, new DecorViewHolder(window.getDecorView()), (byte) 0).setLightStatusBar(light);
    }
}
