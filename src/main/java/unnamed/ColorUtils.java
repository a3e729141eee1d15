/*
 * Forwards to ContextCompat.getColor; the private constructor prevents instances, so only the
 * static lookup is used.
 */
package unnamed;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** A colour resource's value. */
public final class ColorUtils {
    private ColorUtils() {
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
