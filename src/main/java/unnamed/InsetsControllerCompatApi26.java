package unnamed;

import android.view.Window;

/** Light or dark system bar icons through the view flags (Android 8 to 10). */
public final class InsetsControllerCompatApi26 extends InsetsControllerCompat {
    public InsetsControllerCompatApi26(Window window, ViewWrapper decor, byte kind) {
        super(window, decor, kind);
    }
}
