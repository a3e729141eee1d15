package unnamed;

import android.content.SharedPreferences;

/** Owns the preferences a cached string setting (ActivityRouter) reads and writes. */
public interface PrefsOwner {
    SharedPreferences getPreferences();
}
