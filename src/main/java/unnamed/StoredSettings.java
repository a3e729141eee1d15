package unnamed;

import android.content.SharedPreferences;

/** Analytics values kept in preferences: a pending URI and when it was saved (0 = never). */
public final class StoredSettings {
    public final StringSetting pendingUri;
    public final LongSetting savedAt;

    public StoredSettings(SharedPreferences prefs) {
        this.pendingUri = new StringSetting(prefs, "pending_uri");
        this.savedAt = new LongSetting(prefs, "pending_uri_saved_at", 0L);
    }

    /** A string kept in preferences under key. */
    public static final class StringSetting {
        public final SharedPreferences prefs;
        public final String key;

        public StringSetting(SharedPreferences prefs, String key) {
            this.prefs = prefs;
            this.key = key;
        }

        public String read() {
            return prefs.getString(key, null);
        }

        public void write(String value) {
            prefs.edit().putString(key, value).apply();
        }
    }
}
