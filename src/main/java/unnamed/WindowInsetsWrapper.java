package unnamed;

import android.view.WindowInsets;

/** A view's window insets, read by inset type through impl. */
public final class WindowInsetsWrapper {
    public final WindowInsets insets;
    public final InsetsImpl impl;

    public WindowInsetsWrapper(WindowInsets insets) {
        this.insets = insets;
        this.impl = new InsetsImpl(insets);
    }

    public final int getBottomInset() {
        return insets.getSystemWindowInsetBottom();
    }
}
