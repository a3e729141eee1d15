// Stand-in for the ads/AppCompat menu popup kept under its short name (o4, plain: SubMenuPopup):
// e = the anchor view, b() = whether it is showing, d(x, y, ...) = show at an offset.
package unnamed;

import android.view.View;

public abstract class o4 {
    public View e;

    public abstract boolean b();

    public abstract void d(int x, int y, boolean useOffsets, boolean showTitle);
}
