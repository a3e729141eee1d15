package unnamed;

import android.content.SharedPreferences;

/** A long kept in preferences under key. */
public final class LongSetting {
    public final SharedPreferences prefs;
    public final String key;
    public final long defaultValue;

    public LongSetting(SharedPreferences prefs, String key, long defaultValue) {
        this.prefs = prefs;
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public long get() {
        return prefs.getLong(key, defaultValue);
    }

    public void set(long value) {
        prefs.edit().putLong(key, value).apply();
    }
}
