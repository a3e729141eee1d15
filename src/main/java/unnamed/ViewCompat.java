/*
 * Routes window-insets listener registration to the androidx ViewCompat call of the same name.
 */
package unnamed;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;

/** Window-insets listeners of a screen's root view (androidx ViewCompat underneath). */
public final class ViewCompat {
    private ViewCompat() {
    }

    public static void setWindowInsets(View view, OnApplyWindowInsetsListener listener) {
        androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(view, listener);
    }

    /**
     * Identical to setWindowInsets; a new listener replaces the one the view already had.
     */
    public static void setInsetsListener(View view, OnApplyWindowInsetsListener listener) {
        androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(view, listener);
    }
}
