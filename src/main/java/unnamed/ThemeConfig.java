package unnamed;

/** The engine's theme state: 1 while dark mode is on (SP_DARK_MODE_ON), else 0, as saved when first read. */
public final class ThemeConfig {
    public static volatile int state = Prefs.getInt("SP_DARK_MODE_ON", 0);

    private ThemeConfig() {
    }
}
