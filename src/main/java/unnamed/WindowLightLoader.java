package unnamed;

import android.view.Window;

/** Bar icon colours through the view flags, Android 8 to 10 (see BaseLoader). */
public final class WindowLightLoader extends BaseLoader {
    public WindowLightLoader(Window window, InsetsController decor, byte kind) {
        super(window, decor, kind);
    }
}
