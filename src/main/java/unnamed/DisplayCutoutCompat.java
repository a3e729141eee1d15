/*
 * Static pass-throughs to android.view.DisplayCutout: one builds a cutout from safe insets and
 * bounding rectangles, and the others return its four safe insets and its bounding rectangles
 * unchanged.
 */
package unnamed;

import android.graphics.Rect;
import android.view.DisplayCutout;

import java.util.List;

public abstract class DisplayCutoutCompat {
    /**
     * Arguments go straight to the platform constructor; no null or range checks are made here.
     */
    public static DisplayCutout createDisplayCutout(Rect safeInsets, List<Rect> bounds) {
        return new DisplayCutout(safeInsets, bounds);
    }

    public static int getSafeInsetBottom(DisplayCutout displayCutout) {
        return displayCutout.getSafeInsetBottom();
    }

    public static int getSafeInsetLeft(DisplayCutout displayCutout) {
        return displayCutout.getSafeInsetLeft();
    }

    public static int getSafeInsetRight(DisplayCutout displayCutout) {
        return displayCutout.getSafeInsetRight();
    }

    public static int getSafeInsetTop(DisplayCutout displayCutout) {
        return displayCutout.getSafeInsetTop();
    }

    public static List<Rect> getBoundingRects(DisplayCutout displayCutout) {
        return displayCutout.getBoundingRects();
    }
}
