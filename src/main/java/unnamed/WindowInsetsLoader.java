package unnamed;

import android.view.Window;

/** Bar icon colours through the insets controller (kind 1) or the view flags (see BaseLoader). */
public final class WindowInsetsLoader extends BaseLoader {
    public WindowInsetsLoader(Window window, InsetsController decor, byte kind) {
        super(window, decor, kind);
    }
}
