/*
 * Thin wrapper over the SharedPreferences file called name, opened from CRuntime.appContext on
 * every call. putInt writes asynchronously through apply.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.welrovex.chaos.os.CRuntime;

/** A named preference store (one SharedPreferences file per name), shared through SharedInstanceRegistry. */
public final class NamedLock {
    public final String name;

    public NamedLock(String name) {
        this.name = name;
    }

    public final SharedPreferences getPreferences() {
        return CRuntime.appContext.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public final int getInt(String key, int defaultValue) {
        return getPreferences().getInt(key, defaultValue);
    }

    /**
     * The value comes before the key here, the reverse of Editor.putInt.
     */
    public final void putInt(int value, String key) {
        apply(getPreferences().edit().putInt(key, value));
    }

    public final void apply(SharedPreferences.Editor editor) {
        editor.apply();
    }
}
