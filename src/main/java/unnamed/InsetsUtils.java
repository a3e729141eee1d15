/*
 * A static wrapper that builds a platform Insets from left, top, right and bottom values.
 */
package unnamed;

import android.graphics.Insets;

public abstract class InsetsUtils {
    public static Insets ofInsets(int left, int top, int right, int bottom) {
        return Insets.of(left, top, right, bottom);
    }
}
