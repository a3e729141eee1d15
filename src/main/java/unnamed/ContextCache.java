/*
 * Pairs an Android Context with a name; the static instances map is a single map shared by the
 * whole class.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;

public final class ContextCache {
    public static final HashMap instances = new HashMap();
    public final Context context;
    public final String name;

    public ContextCache(Context context, String str) {
        this.context = context;
        this.name = str;
    }
}
