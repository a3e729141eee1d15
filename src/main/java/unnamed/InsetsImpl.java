package unnamed;

import android.graphics.Insets;
import android.view.WindowInsets;

/** Reads window insets by type mask (WindowInsets.Type values, e.g. 7 system bars, 32 gestures). */
public final class InsetsImpl {
    public final WindowInsets insets;

    public InsetsImpl(WindowInsets insets) {
        this.insets = insets;
    }

    public final EdgeInsets getInsets(int typeMask) {
        Insets i = insets.getInsets(typeMask);
        return new EdgeInsets(i.left, i.top, i.right, i.bottom);
    }
}
