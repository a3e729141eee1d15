package unnamed;

import android.view.ViewConfiguration;

/**
 * Implementations for {@link ViewConfiguration} methods that were added in different API versions.
 */
public abstract class ViewConfigCompat {

    /**
     * Both methods call ViewConfiguration directly with no version check, so the running API level
     * must provide them.
     */
    public static int getHoverSlop(ViewConfiguration viewConfiguration) {
        return viewConfiguration.getScaledHoverSlop();
    }
   public static boolean shouldShowMenuShortcuts(ViewConfiguration viewConfiguration) {
        return viewConfiguration.shouldShowMenuShortcutsWhenKeyboardPresent();
    }
}
