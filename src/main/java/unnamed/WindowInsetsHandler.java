package unnamed;

import android.view.View;
import android.view.WindowInsets;

/**
 * Applies window insets to a view, chosen by kind. 2: a full-screen panel keeps its content out
 * of the status and navigation bars by padding.
 */
public final class WindowInsetsHandler implements View.OnApplyWindowInsetsListener {
    public final byte kind;

    public WindowInsetsHandler(byte kind) {
        this.kind = kind;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        view.setPadding(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(),
                insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
        return insets;
    }
}
