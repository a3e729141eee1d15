/*
 * Static helpers over a context's display metrics: dp-to-pixel conversion, screen width and size
 * in pixels, and the system status bar height, plus a null-or-empty string check. The class holds
 * no state.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

/** Screen sizes and dp conversions. */
public final class ScreenUtil {
    private ScreenUtil() {
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel. For example,
        // 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static Point getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    public static int screenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenWidth(Context context) {
        return screenWidth(context);
    }

    public static int getStatusBarHeight(Context context) {
        // The resource is looked up by name in the "android" package. getIdentifier answers 0 when
        // it does not exist, and the method then returns 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static boolean isNotEmpty(String text) {
        return text != null && !text.isEmpty();
    }
}
