/*
 * A static pass-through to PopupWindow.getMaxAvailableHeight for the anchor, offset and
 * bottom-decoration flag.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

public abstract class PopupWindowHelper {
    public static int getMaxAvailableHeight(PopupWindow window, View anchor, int yOffset, boolean ignoreBottomDecorations) {
        return window.getMaxAvailableHeight(anchor, yOffset, ignoreBottomDecorations);
    }
}
