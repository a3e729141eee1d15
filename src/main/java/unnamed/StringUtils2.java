package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

/** Size conversion and text checks used by the screens. */
public final class StringUtils2 {
    private StringUtils2() {}

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !isEmpty(s);
    }

    /** dp to whole pixels, rounded to the nearest pixel. */
    public static int dpToPx(Context ctx, float dp) {
        Resources r = ctx != null ? ctx.getResources() : Resources.getSystem();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    public static int dp(Context ctx, float dp) {
        return dpToPx(ctx, dp);
    }

    public static int screenWidth(Context ctx) {
        return ctx.getResources().getDisplayMetrics().widthPixels;
    }

    /** Height of the status bar from the system dimension, 0 when it has none. */
    public static int getStatusBarHeight(Context ctx) {
        int id = ctx.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? ctx.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * Whether the app refuses to run on this device. The original's device list is not in the
     * recovered sources, so no device is refused.
     */
    public static boolean isForbiddenDevice() {
        return false;
    }

    public static boolean isDeviceBlocked() {
        return isForbiddenDevice();
    }

    /** Whether s holds at least one character that is not whitespace. */
    public static boolean hasText(String s) {
        return s != null && !s.trim().isEmpty();
    }
}
