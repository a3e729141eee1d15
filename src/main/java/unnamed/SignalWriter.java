package unnamed;

import android.content.SharedPreferences;

/** Writes the latest signals string into preferences. */
public final class SignalWriter {
    public final SharedPreferences prefs;
    public final String key;

    public SignalWriter(SharedPreferences prefs, String key) {
        this.prefs = prefs;
        this.key = key;
    }

    public void write(String value) {
        prefs.edit().putString(key, value).apply();
    }
}
