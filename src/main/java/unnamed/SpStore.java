package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The points/tasks flags (SP_APP_LOCK, SP_SHARE, SP_ONE_KEY ...) that the points page reads
 * through the JS bridge, kept in their own SharedPreferences file. Writers take the value first.
 */
public final class SpStore {
    public final SharedPreferences prefs;

    public SpStore(Context context) {
        this.prefs = context.getSharedPreferences("jifen_sp", Context.MODE_PRIVATE);
    }

    public SharedPreferences getPrefs() {
        return prefs;
    }

    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public void putInt(int value, String key) {
        save(prefs.edit().putInt(key, value));
    }

    public void save(SharedPreferences.Editor editor) {
        editor.apply();
    }
}
