package unnamed;

import android.content.SharedPreferences;

/** The preferences flag values are read from while a holder is current (PrefsRegistry.current). */
public final class PrefsHolder {
    public final SharedPreferences prefs;

    public PrefsHolder(SharedPreferences prefs) {
        this.prefs = prefs;
    }
}
