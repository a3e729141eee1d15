/*
 * Static pass-throughs over android.view.DisplayCutout. One builds a cutout from safe insets and
 * bounding rectangles, and the others read the four safe insets and the bounding rectangles. Each
 * getter calls straight through, so a null cutout throws NullPointerException.
 */
package unnamed;

import android.graphics.Rect;
import android.view.DisplayCutout;

import java.util.List;

public abstract class DisplayCutoutCompat {
    public static DisplayCutout createDisplayCutout(Rect safeInsets, List<Rect> bounds) {
        return new DisplayCutout(safeInsets, bounds);
    }

    public static int getSafeInsetBottom(DisplayCutout obj) {
        return obj.getSafeInsetBottom();
    }

    public static int getSafeInsetLeft(DisplayCutout obj) {
        return obj.getSafeInsetLeft();
    }

    public static int getSafeInsetRight(DisplayCutout obj) {
        return obj.getSafeInsetRight();
    }

    public static int getSafeInsetTop(DisplayCutout obj) {
        return obj.getSafeInsetTop();
    }

    public static List<Rect> getBoundingRects(DisplayCutout obj) {
        return obj.getBoundingRects();
    }
}
