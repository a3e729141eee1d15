package unnamed;

import android.view.Window;

public final class WindowStyler extends WindowStylerBase {
    @Override
    public void applyFlags(final Window window) {
        WindowAttrs.apply(window.getAttributes());
    }
}
