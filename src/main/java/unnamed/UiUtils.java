package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

/** Size conversion and text checks used by the screens. */
public final class UiUtils {
    /** The main screen's tools tile: the nine tools' icons in a 3x3 grid, drawn once (null until then). */
    public static android.graphics.Bitmap toolsIcon;
    /** The icons of the tools dialog's nine entries, in its order. */
    public static final int[] toolIcons = {
            com.daldato.cloneapp.R.drawable.tool_hide_app, com.daldato.cloneapp.R.drawable.tool_app_lock,
            com.daldato.cloneapp.R.drawable.tool_video_downloader, com.daldato.cloneapp.R.drawable.tool_privacy_photo,
            com.daldato.cloneapp.R.drawable.tool_file_transfer, com.daldato.cloneapp.R.drawable.tool_link_opener,
            com.daldato.cloneapp.R.drawable.tool_free_vip, com.daldato.cloneapp.R.drawable.tool_video_compress,
            com.daldato.cloneapp.R.drawable.tool_video_gif};

    private UiUtils() {}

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
