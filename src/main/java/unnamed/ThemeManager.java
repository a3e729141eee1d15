/*
 * Keeps one process-wide ThemeInfo cache, filled from preferences on the first read and replaced
 * on each save; every method locks the singleton, so loads, reads and saves never interleave.
 */
package unnamed;

/** The main screen's theme, kept in the app settings (THEME_TYPE, THEME_BG). */
public final class ThemeManager {
    private static ThemeManager instance;
    private ThemeInfo current;

    private ThemeManager() {
    }

    public static synchronized ThemeManager getInstance() {
        if (instance == null) {
            instance = new ThemeManager();
        }
        return instance;
    }

    public synchronized void load() {
        // Re-reads even when a value is cached, so a direct call drops the cache; the type is 0
        // when unset.
        current = new ThemeInfo(Prefs.getInt("THEME_TYPE", 0), Prefs.getString("THEME_BG"));
    }

    public synchronized ThemeInfo getCurrentTheme() {
        if (current == null) {
            load();
        }
        return current;
    }

    public synchronized String getCustomBackgroundPath() {
        return getCurrentTheme().backgroundPath;
    }

    public synchronized void save(int type, String backgroundPath) {
        Prefs.putInt(type, "THEME_TYPE");
        // A null path is stored and cached as "", so later reads never see null from a save.
        Prefs.putString("THEME_BG", backgroundPath == null ? "" : backgroundPath);
        current = new ThemeInfo(type, backgroundPath == null ? "" : backgroundPath);
    }
}
