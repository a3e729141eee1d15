/*
 * Looks up a colour resource through ContextCompat, which resolves it against the given context's
 * theme.
 */
package unnamed;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class ColorUtil {
    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
